/*
 * Declares an open class adding no members to FileUtilsParent.
 */
package fileio

open class FileUtilsCore : FileUtilsParent() {

}
