/*
 * Shows a group's QR code: initData reads the group id from the launching intent and asks
 * CodePresenter for the image. The presenter then calls back into setGroupCode with the result,
 * and the back icon closes the screen.
 */
package com.org.weiyilewen.module.code

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.org.weiyilewen.R
import com.org.weiyilewen.base.BaseActivity

class CodeActivity : BaseActivity(), CodeContract.IView, View.OnClickListener {
    lateinit var image:ImageView
    lateinit var iv_back:ImageView
    lateinit var codePresenter:CodePresenter
    private  var groudID=""
    override fun getLayoutId(): Int {
        return R.layout.activity_code
    }

    override fun initView() {
       image=findViewById(R.id.iv_qr_code);
       iv_back=findViewById(R.id.iv_back);
    }

    override fun initData(savedInstanceState: Bundle?) {
        codePresenter= CodePresenter(this)
        // The launching intent must carry a groupId extra; without it this line throws before any
        // request is sent.
        groudID=intent.getStringExtra("groupId")!!
        System.out.println(groudID+"获取群的id")
        codePresenter.getGroupCode(groudID)
        iv_back.setOnClickListener(this)
    }

    /**
     * A null bitmap, as sent after a failed request, leaves the image view as it was.
     */
    override fun setGroupCode(bitmap: Bitmap?) {
            if (bitmap!=null){
                image.setImageBitmap(bitmap)
            }
    }

    override fun onClick(p0: View?) {
        var id=p0!!.id
        if (id==R.id.iv_back){
            back()
        }
    }

    fun back() {
     finish()
    }
}
