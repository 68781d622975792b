/*
 * Base fragment that inflates the layout named by getLayout, then runs initialSubscribe before
 * initialView once the view exists. Subclasses override those empty hooks as needed. It also
 * offers a short toast and a gate that runs a block only when both external-storage permissions
 * are held.
 */
package com.zaltabex.module_host.base

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import pub.devrel.easypermissions.EasyPermissions

abstract class BaseFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialSubscribe()
        initialView()
    }

    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    fun checkPermissions(block: () -> Unit) {
        if (EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            block()
        } else {
            // The block is neither run nor kept here, so after a grant the caller must call
            // checkPermissions again.
            EasyPermissions.requestPermissions(
                this, "需要照片视频读取权限~",
                0, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    open fun initialSubscribe() {

    }

    open fun initialView() {

    }

    abstract fun getLayout(): Int
}
