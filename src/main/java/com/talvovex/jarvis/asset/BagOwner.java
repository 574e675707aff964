package com.talvovex.jarvis.asset;

/**
 * Interface to be implemented by any object that needs to hold on to a resource
 * bag, and to know which resource group its contents belong to.
 */
public interface BagOwner {
    void addBag(ResourceBag bag);
    ResourceGroup getGroup();
}
