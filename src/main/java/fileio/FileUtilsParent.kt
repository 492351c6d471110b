package fileio

/**
 * The level between FileUtilsBase and FileUtilsCore in this package's file-utility class chain.
 */
open class FileUtilsParent : FileUtilsBase() {

}
