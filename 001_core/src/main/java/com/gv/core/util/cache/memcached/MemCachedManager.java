package com.gv.core.util.cache.memcached;

import com.gv.core.exception.CacheException;
import com.gv.core.util.cache.CacheManager;

/**
 * Adds nothing to CacheManager; each method only redeclares the inherited one with the same
 * signature.
 */
public abstract interface MemCachedManager extends CacheManager {

    public abstract void clear() throws CacheException;

    public abstract Object get(String key) throws CacheException;

    public abstract void remove(String key) throws CacheException;
    
    public abstract void set(String key, Object value) throws CacheException;

    @Override
    public abstract void set(String key, Object value, int expiration)  throws CacheException;
    
}
