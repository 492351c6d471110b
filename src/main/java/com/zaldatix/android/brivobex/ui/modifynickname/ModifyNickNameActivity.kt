package com.zaldatix.android.brivobex.ui.modifynickname

import android.net.Uri
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.ActivityModifyNickNameBinding
import app.lifecycle.ImageLoader
import app.net.errors.UserSession
import app.selnetix.BaseActivity
import app.userinfo.UploadPhotoLambda
import app.userinfo.UserInfoViewModel
import app.util.NewsUiUtils
import app.util.setOnDebouncedClickListener
import com.zaldatix.android.brivobex.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Edits the signed-in user's nickname and photo. Save uploads a newly picked photo first (see
 * UploadPhotoLambda); without one, only the nickname is sent.
 */
class ModifyNickNameActivity : BaseActivity<ActivityModifyNickNameBinding>() {

    val userInfoViewModel: UserInfoViewModel by viewModels()

    /** The picked photo, copied into the cache folder; null while no new photo is picked. */
    var photoFile: File? = null

    /** Nothing picked (null) starts no work; the copy is tied to this activity's scope. */
    private val pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            lifecycleScope.launch { handlePickedImage(Pair(null, uri), uri) }
        }
    }

    override fun createBinding(parent: ViewGroup?): ActivityModifyNickNameBinding =
        ActivityModifyNickNameBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        setToolbarTitle(getString(R.string.App_Edit_Nickname))
        val user = UserSession.currentUser
        binding.input.setText(user?.name ?: "")
        binding.input.setSelection(binding.input.text.length)
        showUserPhoto()
    }

    override fun onViewsReady() {
        binding.avatar.setOnDebouncedClickListener { pickPhoto.launch("image/*") }
        binding.save.setOnDebouncedClickListener {
            lifecycleScope.launch { UploadPhotoLambda(this@ModifyNickNameActivity)() }
        }
        userInfoViewModel.nicknameResult.observe(this) { (success, messageRes, _) ->
            if (success) {
                finish()
            } else if (messageRes != 0) {
                NewsUiUtils.showToastResource(messageRes)
            }
        }
    }

    /**
     * Copies the picked image into the cache folder, so the upload reads a plain file, and shows
     * it in place of the current photo.
     */
    suspend fun handlePickedImage(pair: Pair<Any?, Uri?>, uri: Uri) {
        val file = withContext(Dispatchers.IO) {
            val target = File(cacheDir, "nickname_photo_${System.currentTimeMillis()}.jpg")
            contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { output -> input.copyTo(output) }
            } ?: return@withContext null
            target
        }
        if (file != null) {
            photoFile = file
            binding.avatar.setImageURI(uri)
        }
    }

    /** The upload failed: the picked photo is dropped and the current one shown again. */
    fun showUploadFailed() {
        photoFile = null
        showUserPhoto()
    }

    private fun showUserPhoto() {
        val photo = UserSession.currentUser?.photo
        if (photo.isNullOrEmpty()) {
            binding.avatar.setImageDrawable(null)
        } else {
            ImageLoader.with(this).load(photo).into(binding.avatar)
        }
    }
}
