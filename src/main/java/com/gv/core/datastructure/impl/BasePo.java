/*
 * Common Serializable base for entity objects, so a BaseDto can carry one in its entity field.
 */
package com.gv.core.datastructure.impl;

import java.io.Serializable;

/**
 * 领域实体对象的基类
 */
public abstract class BasePo implements Serializable {
	private static final long serialVersionUID = 1L;
}
