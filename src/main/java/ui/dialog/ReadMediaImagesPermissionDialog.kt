package ui.dialog

/**
 * The photo (READ_MEDIA_IMAGES) permission prompt: the picture picker shows CameraPermissionDialog
 * for it, so this is the same dialog under the name the settings-result callback uses.
 */
typealias ReadMediaImagesPermissionDialog = CameraPermissionDialog
