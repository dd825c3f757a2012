/*
 * Glide transcoder that turns a decoded VideoEntity resource into a drawable resource around a new
 * VideoDrawable.
 */
package com.opensource.svgaplayer.glideplugin

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import unnamed.DynamicItem
import unnamed.VideoDrawable
import unnamed.VideoEntity

class SVGADrawableTranscoder : ResourceTranscoder<VideoEntity, VideoDrawable> {
    override fun transcode(toTranscode: Resource<VideoEntity>, options: Options): SVGADrawableResource {
        // The source resource is handed on, so recycling the result recycles the entity.
        return SVGADrawableResource(
            VideoDrawable(
                toTranscode.get(), DynamicItem()
            ), toTranscode
        )
    }
}
