package com.zaltabex.module_host.ui.home.webpagescreenshot

import android.graphics.Bitmap
import android.util.Log
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaltabex.module_host.R
import com.zaltabex.module_host.base.BaseFragment
import com.zaltabex.module_host.ui.home.HomeViewModel
import me.leefeng.promptlibrary.PromptDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * WebView操作类
 */
class WebViewFragment : BaseFragment() {
    companion object{
        private const val TAG = "WebViewFragment"
    }
    private val args: WebViewFragmentArgs by navArgs()
    /**
     * Created on first use, because requireActivity would throw before the fragment is attached;
     * the page client and the loading observer share this one dialog, so either one can dismiss
     * the other's spinner.
     */
    private val  promptDialog by lazy {
        PromptDialog(requireActivity())
    }
    private val model : HomeViewModel by viewModel()

    override fun getLayout(): Int {
        return R.layout.fragment_webview
    }

    override fun initialSubscribe() {
        // Bound to viewLifecycleOwner, so the spinner and toasts stop when the view is destroyed
        // even though the fragment lives on.
        model.loadingLiveData.observe(viewLifecycleOwner){ loading ->
          if(loading) {
              promptDialog.showLoading("图片生成中，请稍等...")
          }else{
              promptDialog.dismiss()
          }
        }

        model.messageLiveData.observe(viewLifecycleOwner){
            toast(it)
        }
    }

    override fun initialView() {
        // Must run before loadUrl below so that JavaScript and the page client are already in
        // place for the first page.
        initWebviewArgs()

        requireView().findViewById<WebView>(R.id.mWebView)?.apply {
            var url = args.url
            if (!url.startsWith("http")) {
                url = "http://" + args.url
            }
            this.loadUrl(url)
        }
        requireView().findViewById<AppCompatImageView>(R.id.btn_cancel).setOnClickListener {
            findNavController().navigateUp()
        }
        requireView().findViewById<AppCompatButton>(R.id.btn_save).setOnClickListener {
            // The WebView is looked up again at click time and handed with the activity to
            // savePic, which drives loadingLiveData and messageLiveData.
            val webView = requireView().findViewById<WebView>(R.id.mWebView)
            model.savePic(webView, requireActivity())
        }
    }

    /**
     * 配置Web参数
     */
    private fun initWebviewArgs() {
        requireView().findViewById<WebView>(R.id.mWebView)?.apply {
            settings?.apply {

                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                setSupportZoom(true) //是否可以缩放，默认true
                builtInZoomControls = true  //是否使用内置缩放机制，默认false
                displayZoomControls = false //是否显示缩放按钮，默认false
                loadsImagesAutomatically = true
            }
            // Each page start shows the loading dialog and each finish dismisses it.
            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    promptDialog.showLoading("加载中...")
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    Log.d(TAG, "onPageFinished: $url")
                    promptDialog.dismiss()
                }
            }
        }
    }

    /**
     * 释放WebView资源
     */
    private fun destroyWebview() {
        // Runs from onDestroyView, while the fragment's view still holds the WebView.
        view?.findViewById<WebView>(R.id.mWebView)?.apply {
            loadUrl("")
            // Detached from the container before destroy so the view tree no longer references it.
            requireView().findViewById<ConstraintLayout>(R.id.container)
                ?.removeView(requireView().findViewById(R.id.mWebView))
            this.destroy()
        }
    }

    override fun onDestroyView() {
        destroyWebview()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Because the dialog is lazy, this creates it if it was never shown, only to dismiss it.
        promptDialog.dismiss()
        super.onDestroy()
    }
}
