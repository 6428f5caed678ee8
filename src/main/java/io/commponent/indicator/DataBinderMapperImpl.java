package io.commponent.indicator;

import io.galvafen.databinding.EmptyDataBinderMapper;

/** This module's mapper: it holds no layouts. */
public class DataBinderMapperImpl extends EmptyDataBinderMapper {
}
