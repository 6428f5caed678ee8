package io.galvafen.log.core;

import io.galvafen.databinding.EmptyDataBinderMapper;

/** This module's mapper: it holds no layouts. */
public class DataBinderMapperImpl extends EmptyDataBinderMapper {
}
