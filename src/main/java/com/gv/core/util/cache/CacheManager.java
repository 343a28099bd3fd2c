/*
 * Key-value cache contract in which every operation can fail with CacheException; one set overload
 * also takes an expiration.
 */
package com.gv.core.util.cache;

import com.gv.core.exception.CacheException;

public interface CacheManager {
    Object get(String key) throws CacheException;
    
    void set(String key, Object value) throws CacheException;
    
    void remove(String key) throws CacheException;
    
    void clear() throws CacheException;

    void set(String key, Object value, int expiration)  throws CacheException;
}
