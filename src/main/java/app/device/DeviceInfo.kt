package app.device

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.tencent.mmkv.MMKV
import java.util.UUID

/**
 * Identity of this install as the server knows it: a device id and a guid, each made once and
 * kept in MMKV, so they stay the same across starts. Also the active network.
 */
object DeviceInfo {

    private const val KEY_DEVICE_ID = "key_device_id"
    private const val KEY_GUID = "key_device_guid"

    @Volatile
    private var deviceId: String? = null

    @Volatile
    private var guid: String? = null

    private fun stored(key: String): String {
        val mmkv = MMKV.defaultMMKV()
        val saved = mmkv.decodeString(key)
        if (!saved.isNullOrEmpty()) return saved
        val fresh = UUID.randomUUID().toString().replace("-", "")
        mmkv.encode(key, fresh)
        return fresh
    }

    /** The device id; null only when storage cannot be read. */
    @JvmStatic
    @Synchronized
    fun getDeviceId(context: Context?): String? {
        deviceId?.let { return it }
        return try {
            stored(KEY_DEVICE_ID).also { deviceId = it }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    @Synchronized
    fun getGuid(context: Context?): String {
        guid?.let { return it }
        return try {
            stored(KEY_GUID).also { guid = it }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /** The network in use now, or null when offline. */
    @JvmStatic
    fun activeNetwork(context: Context): Network? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetwork
    }

    /** Runs block once the device id is known (it is made on first use, so at once). */
    @JvmStatic
    fun runWhenReady(context: Context, block: () -> Unit) {
        getDeviceId(context)
        block()
    }

    /** A dispatch of the device's state: a network became usable (the one given). */
    class DispatchEvent(val network: Network?) {
        override fun toString(): String = "network:$network"
    }

    /** Told each time the device gets a usable network. */
    fun interface DispatchListener {
        fun onDispatch(event: DispatchEvent)
    }

    private val dispatchListeners = HashSet<Class<*>>()

    /**
     * Calls the listener each time a network becomes available (the default network's callback).
     * One listener of each kind is registered for the process; later ones of the same kind are
     * not added again.
     */
    @JvmStatic
    @Synchronized
    fun registerDispatchListener(context: Context, listener: DispatchListener) {
        if (!dispatchListeners.add(listener.javaClass)) return
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                listener.onDispatch(DispatchEvent(network))
            }
        })
    }

    /** What a [load] reports: the device id it made ready (null when storage could not be read). */
    class EventData(val deviceId: String?)

    /** Told on the main thread once a [load] has finished. */
    fun interface Listener {
        fun onEvent(eventData: EventData?)
    }

    /**
     * Makes the device id ready (it is made and stored on first use), then tells the listener on
     * the main thread.
     */
    @JvmStatic
    fun load(context: Context, listener: Listener) {
        val id = getDeviceId(context)
        android.os.Handler(android.os.Looper.getMainLooper()).post { listener.onEvent(EventData(id)) }
    }

    /** What [execute] hands its deep-link listener: the device id it made ready. */
    class DeeplinkData(val deviceId: String?)

    /** Told on the main thread once [execute] has made the device id ready. */
    fun interface DeeplinkListener {
        fun onDeeplinkReady(data: DeeplinkData?)
    }

    /** The deep-link form of [load]: the listener runs on the main thread once the id is ready. */
    @JvmStatic
    fun execute(context: Context, listener: DeeplinkListener) {
        load(context) { eventData -> listener.onDeeplinkReady(DeeplinkData(eventData?.deviceId)) }
    }
}
