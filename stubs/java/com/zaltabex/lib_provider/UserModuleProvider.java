/*
 * Plain stand-in for the maker's lib_provider user module provider type (not rebuilt here): what the
 * host may ask of a user module.
 */
package com.zaltabex.lib_provider;

public interface UserModuleProvider {
    void updateUserInfoByToken();
}
