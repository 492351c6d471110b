/*
 * Yields a reader's lines lazily, reading one line ahead in hasNext and handing it over in next.
 */
package fileio

import java.io.BufferedReader

/**
 * Every iterator shares the same reader, so a second iteration continues where the first stopped
 * instead of restarting.
 */
internal class LineSequence (val reader:BufferedReader):Sequence<String> {
    override fun iterator(): Iterator<String> {
        return object:Iterator<String>{
            var nextLine:String? = null
            /**
             * Set once readLine returns null, so hasNext never reads again after the end.
             */
            var done:Boolean = false
            override fun hasNext(): Boolean {
                if (nextLine == null && !done){
                    nextLine = reader.readLine()
                    if (nextLine == null){
                        done = true
                    }
                }
                return nextLine!= null
            }

            override fun next(): String {
                if (!hasNext()){
                    throw NoSuchElementException()
                }else{
                    val result = nextLine!!
                    nextLine = null
                    return result
                }
            }

        }
    }

}
