/*
 * Pairs enter and exit callbacks for a class descriptor; no member uses T.
 */
package classcheck

import descriptors.ClassDescriptor

interface ClassLifecycleListener<T> {

    fun onClassEntered(classDescriptor: ClassDescriptor)
    fun onClassExited(classDescriptor: ClassDescriptor)
}
