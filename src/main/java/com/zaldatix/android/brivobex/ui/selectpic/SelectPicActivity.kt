package com.zaldatix.android.brivobex.ui.selectpic

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding
import app.selectpic.ItemTapListener
import app.selectpic.PermissionRequestCallback
import app.selectpic.StoragePermissionDismissListener
import app.selectpic.loadImageQuery
import app.selnetix.BaseActivity
import app.util.dpToPx
import com.bumptech.glide.Glide
import com.zaldatix.android.brivobex.R
import permission.PermissionRequest
import permission.PermissionResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.dialog.CameraPermissionDialog
import java.io.File

/**
 * Picks up to MAX_PICS pictures from the device's albums or the camera for a post. It is started
 * with the post's anonymity flag and current pictures and returns both, changed or not.
 */
class SelectPicActivity : BaseActivity<ListScreenBinding>() {

    /** Input: anonymity and the pictures already chosen; output the same pair, null on cancel. */
    class MultiPickContract : ActivityResultContract<Pair<Boolean, List<Uri>>, Pair<Boolean, List<Uri>>?>() {
        override fun createIntent(context: Context, input: Pair<Boolean, List<Uri>>): Intent =
            Intent(context, SelectPicActivity::class.java)
                .putExtra(KEY_ANONYMOUS, input.first)
                .putParcelableArrayListExtra(KEY_URIS, ArrayList(input.second))

        override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, List<Uri>>? {
            if (resultCode != Activity.RESULT_OK || intent == null) return null
            val uris = IntentCompat.getParcelableArrayListExtra(intent, KEY_URIS, Uri::class.java)
            return Pair(intent.getBooleanExtra(KEY_ANONYMOUS, false), uris ?: emptyList())
        }
    }

    companion object {
        const val KEY_ANONYMOUS = "select_pic_anonymous"
        const val KEY_URIS = "select_pic_uris"
        const val MAX_PICS = 9
    }

    /** Time and place of the last down outside the album list; -1 when none is pending. */
    var lastClickTime = -1L
    var downX = 0f
    var downY = 0f

    val allImageUris = mutableListOf<Uri>()
    val directoryImages = LinkedHashMap<String, MutableList<Uri>>()
    val selectedUris = ArrayList<Uri>()
    var isAnonymous = false
    /** Album shown in the grid; "" is all pictures. */
    var currentDirectory = ""

    var cameraUri: Uri = Uri.EMPTY
    var tempFile: File? = null

    val pickLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = cameraUri
        if (taken && uri != Uri.EMPTY && selectedUris.size < MAX_PICS) {
            selectedUris.add(uri)
            allImageUris.add(0, uri)
            refreshPicList()
        }
    }

    val pathAdapter = PathAdapter()
    val picAdapter = PicAdapter()

    private val storagePermission: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
        else Manifest.permission.READ_EXTERNAL_STORAGE

    override fun shouldShowToolbar() = false

    override fun createBinding(parent: ViewGroup?): ListScreenBinding =
        ListScreenBinding.inflate(LayoutInflater.from(this), parent, false)

    override fun init() {
        isAnonymous = intent.getBooleanExtra(KEY_ANONYMOUS, false)
        IntentCompat.getParcelableArrayListExtra(intent, KEY_URIS, Uri::class.java)?.let {
            selectedUris.addAll(it.take(MAX_PICS))
        }
    }

    override fun onViewsReady() {
        binding.listOne.layoutManager = LinearLayoutManager(this)
        binding.listTwo.layoutManager = GridLayoutManager(this, 4)
        binding.listTwo.adapter = picAdapter
        binding.layoutOne.setOnTouchListener(ItemTapListener(binding, this))
        binding.imageOne.setOnClickListener { finish() }
        binding.textOne.setOnClickListener { setAlbumListVisible(binding.layoutOne.visibility != View.VISIBLE) }
        binding.imageTwo.setOnClickListener { setAlbumListVisible(binding.layoutOne.visibility != View.VISIBLE) }
        binding.textThree.isSelected = isAnonymous
        binding.textThree.setOnClickListener {
            isAnonymous = !isAnonymous
            it.isSelected = isAnonymous
        }
        binding.textTwo.setOnClickListener { finishWithResult() }
        setAlbumListVisible(false)
        refreshPicList()

        if (PermissionRequest.hasPermission(this, storagePermission)) {
            lifecycleScope.launch {
                loadImages()
                refreshPicList()
            }
        } else {
            PermissionRequest(this).apply {
                permission(storagePermission)
                request(object : PermissionResultListener {
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        lifecycleScope.launch {
                            loadImages()
                            refreshPicList()
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, showRationale: Boolean) {
                        CameraPermissionDialog().showDialog(
                            supportFragmentManager,
                            StoragePermissionDismissListener(this@SelectPicActivity)
                        )
                    }
                })
            }
        }
    }

    /** Reads the device's pictures by album and fills the album list. */
    suspend fun loadImages() {
        val albums = mutableListOf<Triple<String, Uri, Int>>()
        withContext(Dispatchers.IO) { loadImageQuery(this@SelectPicActivity, albums) }
        LoadImageContinuation(this, albums).applyPathList()
    }

    /** Shows the pictures of the current album and the selection count. */
    fun refreshPicList() {
        val uris = if (currentDirectory.isEmpty()) allImageUris
        else directoryImages[currentDirectory] ?: mutableListOf()
        picAdapter.items.clear()
        picAdapter.items.addAll(uris)
        picAdapter.notifyDataSetChanged()
        binding.textOne.text = if (currentDirectory.isEmpty()) getString(R.string.App_Type_All)
        else File(currentDirectory).name
        binding.textTwo.text = "${selectedUris.size}/$MAX_PICS"
        binding.textTwo.isEnabled = selectedUris.isNotEmpty()
    }

    fun setAlbumListVisible(visible: Boolean) {
        binding.layoutOne.visibility = if (visible) View.VISIBLE else View.GONE
        binding.imageTwo.rotation = if (visible) 180f else 0f
    }

    /** Takes a picture once the camera permission is granted. */
    fun openCamera() {
        if (selectedUris.size >= MAX_PICS) return
        PermissionRequest(this).apply {
            permission(Manifest.permission.CAMERA)
            request(PermissionRequestCallback(this@SelectPicActivity))
        }
    }

    private fun finishWithResult() {
        setResult(
            Activity.RESULT_OK,
            Intent().putExtra(KEY_ANONYMOUS, isAnonymous)
                .putParcelableArrayListExtra(KEY_URIS, ArrayList(selectedUris))
        )
        finish()
    }

    /** Album rows: name, cover (newest picture) and count; "" is the all-pictures row. */
    inner class PathAdapter : RecyclerView.Adapter<PathAdapter.Holder>() {
        val items = mutableListOf<Triple<String, Uri, Int>>()

        inner class Holder(val row: LinearLayout, val cover: ImageView, val name: TextView) :
            RecyclerView.ViewHolder(row)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val size = 56.dpToPx().toInt()
            val pad = 12.dpToPx().toInt()
            val row = LinearLayout(parent.context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(pad, pad / 2, pad, pad / 2)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val cover = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            row.addView(cover, LinearLayout.LayoutParams(size, size))
            val name = TextView(parent.context).apply { setPadding(pad, 0, 0, 0) }
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            return Holder(row, cover, name)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (path, cover, count) = items[position]
            val title = if (path.isEmpty()) getString(R.string.App_Type_All) else File(path).name
            holder.name.text = "$title ($count)"
            Glide.with(holder.cover).load(cover).into(holder.cover)
            holder.row.setOnClickListener {
                currentDirectory = path
                setAlbumListVisible(false)
                refreshPicList()
            }
        }

        override fun getItemCount() = items.size
    }

    /** Picture grid; position 0 is the camera cell, a picture shows its selection order. */
    inner class PicAdapter : RecyclerView.Adapter<PicAdapter.Holder>() {
        val items = mutableListOf<Uri>()

        inner class Holder(val cell: FrameLayout, val image: ImageView, val mark: TextView) :
            RecyclerView.ViewHolder(cell)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val cell = FrameLayout(parent.context).apply {
                val side = parent.measuredWidth / 4
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (side > 0) side else 90.dpToPx().toInt())
                setPadding(2, 2, 2, 2)
            }
            val image = ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            cell.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            val markSize = 22.dpToPx().toInt()
            val mark = TextView(parent.context).apply {
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
            }
            cell.addView(mark, FrameLayout.LayoutParams(markSize, markSize, Gravity.TOP or Gravity.END))
            return Holder(cell, image, mark)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            if (position == 0) {
                holder.image.setImageResource(android.R.drawable.ic_menu_camera)
                holder.image.scaleType = ImageView.ScaleType.CENTER
                holder.mark.visibility = View.GONE
                holder.cell.setOnClickListener { openCamera() }
                return
            }
            val uri = items[position - 1]
            holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(holder.image).load(uri).into(holder.image)
            val order = selectedUris.indexOf(uri)
            holder.mark.visibility = View.VISIBLE
            holder.mark.text = if (order >= 0) (order + 1).toString() else ""
            holder.mark.setBackgroundColor(if (order >= 0) Color.parseColor("#FF3D7BF7") else Color.parseColor("#66000000"))
            holder.cell.setOnClickListener {
                if (selectedUris.contains(uri)) {
                    selectedUris.remove(uri)
                } else if (selectedUris.size < MAX_PICS) {
                    selectedUris.add(uri)
                }
                refreshPicList()
            }
        }

        override fun getItemCount() = items.size + 1
    }
}
