package model;

import content.Content;

import drawable.CompositionDrawable;

import layer.BaseLayer;

/** A part of an animation's model that can become drawable content of a layer. */
public interface ContentModel {
    Content toContent(CompositionDrawable compositionDrawable, BaseLayer baseLayer);
}
