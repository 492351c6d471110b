package permission

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Asks the user for runtime permissions from any screen: add the permissions, then hand a
 * listener to request (or to its other names, listener and setResultListener). Permissions
 * already granted are answered at once without asking.
 */
class PermissionRequest(private val activity: FragmentActivity?) {

    private val permissions = LinkedHashSet<String>()

    fun addPermission(vararg permission: String): PermissionRequest {
        permissions.addAll(permission)
        return this
    }

    fun permission(vararg permission: String): PermissionRequest = addPermission(*permission)

    fun permissions(vararg permission: String): PermissionRequest = addPermission(*permission)

    fun setResultListener(listener: PermissionResultListener) = request(listener)

    fun listener(listener: PermissionResultListener) = request(listener)

    /** Runs onAllGranted once every permission asked for is granted. */
    fun request(onAllGranted: () -> Unit) = request(object : PermissionResultListener {
        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
            if (allGranted) onAllGranted()
        }
    })

    fun request(listener: PermissionResultListener) {
        val host = activity ?: return
        if (host.isFinishing || host.isDestroyed || permissions.isEmpty()) return
        val asked = permissions.toList()
        if (hasPermissions(host, *asked.toTypedArray())) {
            listener.onGranted(asked.toMutableList(), true)
            return
        }
        val fragment = RequestFragment()
        fragment.asked = asked
        fragment.listener = listener
        try {
            host.supportFragmentManager.beginTransaction()
                .add(fragment, RequestFragment.TAG + System.nanoTime())
                .commitAllowingStateLoss()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /** Invisible fragment that owns the system permission dialog for one request. */
    class RequestFragment : Fragment() {
        var asked: List<String> = emptyList()
        var listener: PermissionResultListener? = null
        private var launched = false

        private val launcher: ActivityResultLauncher<Array<String>> =
            registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
                deliver(result)
            }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored after the process died has lost its listener: drop it.
            if (savedInstanceState != null) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }

        override fun onStart() {
            super.onStart()
            if (!launched && listener != null) {
                launched = true
                launcher.launch(asked.toTypedArray())
            }
        }

        private fun deliver(result: Map<String, Boolean>) {
            val callback = listener ?: return
            listener = null
            val granted = asked.filter { result[it] == true }.toMutableList()
            val denied = asked.filter { result[it] != true }.toMutableList()
            if (granted.isNotEmpty()) {
                callback.onGranted(granted, denied.isEmpty())
            }
            if (denied.isNotEmpty()) {
                val host = activity
                val doNotAskAgain = host != null && denied.any { !host.shouldShowRequestPermissionRationale(it) }
                callback.onDenied(denied, doNotAskAgain)
            }
            try {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        companion object {
            const val TAG = "permission_request_"
        }
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun hasPermissions(context: Context, vararg permissions: String): Boolean =
            permissions.all { hasPermission(context, it) }
    }
}
