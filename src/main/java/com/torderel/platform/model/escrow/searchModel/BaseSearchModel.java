package com.torderel.platform.model.escrow.searchModel;

import java.io.Serializable;

/**
 * @description  基础搜索类
 */
 public class BaseSearchModel implements Serializable {
}
