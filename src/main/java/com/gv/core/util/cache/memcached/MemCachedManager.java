package com.gv.core.util.cache.memcached;

import com.gv.core.exception.CacheException;
import com.gv.core.util.cache.CacheManager;

/**
 * <p>Title: MemCached缓存管理器接口</p>
 */

public interface MemCachedManager extends CacheManager {
	
	/**
	 * <b>功能描述：</b>获取缓存数据<br>
	 * 
	 * @param key 缓存的key
	 * @return Object 缓存的数据,有可能为null
	 * @throws CacheException 缓存异常
	 */
	@Override
	public Object get(String key) throws CacheException;
	
	/**
	 * <b>功能描述：</b>添加缓存数据<br>
	 * 
	 * @param key 缓存的key
	 * @param value 缓存数据值
	 * @throws CacheException 缓存异常
	 */
	@Override
	public void set(String key, Object value) throws CacheException;
	
	/**
	 * <b>功能描述：</b>添加缓存数据及数据存活时间<br>
	 * 
	 * @param key 缓存key
	 * @param value 缓存数据
	 * @param original_secondTimes 数据存活时间　单位为秒	
	 * @throws CacheException 缓存异常
	 */
	@Override
	public void set(String key, Object value, int original_secondTimes)
			throws CacheException;

	/**
	 * <b>功能描述：</b>删除缓存数据<br>
	 * 
	 * @param key 缓存的key
	 * @throws CacheException 缓存异常
	 */
	@Override
	public void remove(String key) throws CacheException;
	
	/**
	 * <b>功能描述：</b>清空缓存<br>
	 * @throws CacheException 缓存异常
	 */
	@Override
	public void clear() throws CacheException;
	
	

}
