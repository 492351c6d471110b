/*
 * Declares an empty open class that other classes can extend.
 */
package fileio

open class FileUtilsBase {

}
