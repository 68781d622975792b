/*
 * Stands in for the `viewbind` property delegate of the hi-dhl Binding library (com.hi.dhl.binding,
 * no registry serves it): `val binding: XBinding by viewbind()` in a DialogFragment inflates the
 * binding through its generated static inflate(LayoutInflater) with the fragment's inflater.
 */
package com.hi.dhl.binding

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : ViewBinding> DialogFragment.viewbind() = DialogFragmentViewBinding(T::class.java)

class DialogFragmentViewBinding<T : ViewBinding>(private val bindingClass: Class<T>) :
    ReadOnlyProperty<DialogFragment, T> {

    private var binding: T? = null

    override fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        // A binding whose views still sit in an earlier dialog is not handed to a new view.
        binding?.let { if (thisRef.view != null || it.root.parent == null) return it }
        return bindingClass.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, thisRef.layoutInflater)
            .let { bindingClass.cast(it)!! }
            .also { binding = it }
    }
}
