/*
 * A singleton listener whose class enter and exit hooks and check methods do nothing, except
 * checkNoIntersectionTypes, which always fails.
 */
package classcheck

import descriptors.ClassDescriptor
import types.KotlinType

object ClassDescriptorChecker : ClassLifecycleListener<CheckedType> {

    override fun onClassEntered(classDescriptor: ClassDescriptor) {
    }

    override fun onClassExited(classDescriptor: ClassDescriptor) {
    }

    /**
     * Never returns normally despite its KotlinType result: each call throws AssertionError
     * listing the given types joined by commas.
     */
    fun checkNoIntersectionTypes(types: Collection<KotlinType>): KotlinType {
        throw AssertionError("There should be no intersection type in existing descriptors, but found: " + types.joinToString())
    }

    fun checkClassDescriptor(classDescriptor: ClassDescriptor) {
    }

    fun checkKotlinType(kotlinType: KotlinType) {
    }

    fun checkKotlinTypeDescriptor(kotlinType: KotlinType, descriptor: ClassDescriptor) {
    }

    fun verify() {
        // Nothing to check here.
        return
    }
}
