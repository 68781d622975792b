/*
 * Plain stand-in for the maker's lib_provider ProviderManager (not rebuilt here): the user module is
 * absent, so it provides no user module provider (null).
 */
package com.zaltabex.lib_provider;

public class ProviderManager {
    private static final ProviderManager INSTANCE = new ProviderManager();

    public static ProviderManager getInstance() {
        return INSTANCE;
    }

    public UserModuleProvider getUserModuleProvider() {
        return null;
    }
}
