/*
 * Wraps a VideoDrawable as a Glide drawable resource whose reported size and recycling both go to
 * the VideoEntity resource it was built from.
 */
package com.opensource.svgaplayer.glideplugin

import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.drawable.DrawableResource
import unnamed.VideoDrawable
import unnamed.VideoEntity

class SVGADrawableResource(drawable: VideoDrawable,
                           private val entityRes: Resource<VideoEntity>
) : DrawableResource<VideoDrawable>(drawable) {

    /**
     * Only the entity resource's size is counted; the drawable adds nothing.
     */
    override fun getSize(): Int {
        return entityRes.size
    }

    override fun recycle() {
        entityRes.recycle()
    }

    override fun getResourceClass(): Class<VideoDrawable> {
        return VideoDrawable::class.java
    }
}
