package com.velriria.lllw.Adapter;

/**
 * Lets one adapter choose a different row layout for each item and position.
 */
public interface MultiTypeSupport<T> {
    /**
     * 根据数据的position加载不同的用于作为item的layout
     * @param item 数据源
     * @param position 索引位置
     * @return 用于作为item的layout的id
     */
    int getLayoutId(T item, int position);
}
