/*
 * Stacks pictures loaded from file paths vertically inside a ConstraintLayout and lays a border
 * image over one of them. setPicturePaths adds one view per path and anchors it to the parent or
 * to the view before it. It rebuilds the constraints after each view is added, then appends the
 * view to imageViewList so the next one can be anchored below it. The border is added last and
 * placed by updateBorderViewParams, using the picture that currentBorderIndex selects.
 */
package com.zaltabex.module_host.ui.home.linessplicing

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.zaltabex.module_host.R
import com.zaltabex.module_host.extension.getResouseId
import com.shizhefei.view.largeimage.UpdateImageView
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory

class LinesSplicingViewGroup  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object{
        private const val TAG = "LinesSplicingViewGroup"
    }
    /**
     * Pictures in the order they were added: last() is the anchor for the next picture, and the
     * border looks up its target here by index.
     */
    private val imageViewList = ArrayList<UpdateImageView>()
    /**
     * Index of the picture the border covers. At 0 the border gets the same parent-top constraint
     * as the first picture.
     */
    private var currentBorderIndex = 0
    private var borderView: ImageView? = null

    /**
     * Lazy, so each dp value is converted only on first use, e.g. 18dp at density 2.0 gives 36px.
     */
    private val topMargin by lazy { dp2px(18f) }
    private val leftMargin by lazy { dp2px(32f) }
    private val topHeight by lazy { dp2px(413f) }
    private val picWidth by lazy { dp2px(311f) }
    private val secondHeight by lazy { dp2px(60f) }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return super.onTouchEvent(event)
    }

    
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Needs at least one path, because the border lookup reads imageViewList at currentBorderIndex
     * after the loop.
     */
    fun setPicturePaths(picturePaths: Array<String>){
        for ((index, path) in picturePaths.withIndex()) {
            val largeImageView  = UpdateImageView(context)
            // The id comes from resource names largeImageView0, largeImageView1 and so on; each
            // view needs its own id, since ConstraintSet connects views by id.
            largeImageView.id =  getResouseId(largeImageView.context,"largeImageView${index}","id")
            largeImageView.setImage(FileBitmapDecoderFactory(path))
            // The first picture is 311x413dp and every later one is 311x60dp.
            largeImageView.layoutParams =  if(index == 0){
                LayoutParams(picWidth, topHeight)
            }else{
                LayoutParams(picWidth, secondHeight)
            }
            addView(largeImageView,index)
            val constraintSet = ConstraintSet()
            with(constraintSet){
                // Cloning copies the constraints of the current children, so earlier connections
                // survive when applyTo runs.
                clone(this@LinesSplicingViewGroup)
                connect(largeImageView.id, START, PARENT_ID, START, leftMargin)
                if(index == 0) {
                    connect(largeImageView.id, TOP, PARENT_ID, TOP,topMargin)
                }else{
                    // Stack each following picture below the previous one
                    connect(largeImageView.id, TOP, imageViewList.last().id, BOTTOM)
                }

            }
            constraintSet.applyTo(this)
            imageViewList.add(largeImageView)
        }
        borderView = ImageView(context)
        borderView!!.id = R.id.borderView
        borderView!!.setImageResource(com.zaltabex.module_host.R.drawable.border)
        // Adding at childCount puts the border last, so it draws above the pictures.
        addView(borderView,childCount)
        updateBorderViewParams(borderView!!,imageViewList[currentBorderIndex])
    }

    // Sizes the border like the selected picture and lays it over that picture
    private fun updateBorderViewParams(borderView: ImageView, largeImageView: UpdateImageView) {
        borderView.layoutParams = LayoutParams(largeImageView.layoutParams.width, largeImageView.layoutParams.height)
        val constraintSet = ConstraintSet()
        with(constraintSet){
            clone(this@LinesSplicingViewGroup)
            connect(borderView.id, START, PARENT_ID, START, leftMargin)
            if(currentBorderIndex == 0 ){
                connect(borderView.id, TOP, PARENT_ID, TOP,topMargin)
            }else{
                // Aligning the border's top to the picture's top, with the size copied, makes the
                // border cover that picture.
                connect(borderView.id, TOP, imageViewList[currentBorderIndex].id, TOP)
            }
        }
        constraintSet.applyTo(this@LinesSplicingViewGroup)
    }

    fun dp2px(dpValue: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue, this.resources.displayMetrics
        ).toInt()
    }
}
