package io.image.glide;

import io.galvafen.databinding.EmptyDataBinderMapper;

/** This module's mapper: it holds no layouts. */
public class DataBinderMapperImpl extends EmptyDataBinderMapper {
}
