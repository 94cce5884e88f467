/*
 * Wraps one ImageView for Glide loads and is made only through create; each load replaces what the
 * view showed.
 */
package com.ixvovex.model.util.image

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ixvovex.model.R

class GlideImageLoader private constructor(private val imageView: ImageView) {
    fun loadImage(url: String) {
        Glide.with(imageView).load(url).into(imageView)
    }

    fun loadCirclePortrait(url: String) {
        // The avatar image shows while loading and also when the URL fails.
        val options = RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar).error(R.mipmap.avatar)
        Glide.with(imageView).load(url).apply(options).into(imageView)
    }

    /** radius 0: a circle, else rounded corners. */
    fun loadLocalCircleImage(resId: Int, radius: Int) {
        // E.g. radius 12 rounds the corners by 12 pixels, and radius 0 crops the image to a
        // centred circle.
        val transformation = if (radius == 0) CircleCrop() else RoundedCorners(radius)
        Glide.with(imageView).load(resId).transform(transformation).into(imageView)
    }

    companion object {
        fun create(imageView: ImageView): GlideImageLoader = GlideImageLoader(imageView)
    }
}
