/*
 * Static factories for the three libGDX file locations (external, internal, local) that return a
 * plain handle or resolver when the key is null and an encoding wrapper around it otherwise. The
 * handle factories go through Gdx.files, which the libGDX backend sets up once the application
 * starts; the resolver factories build libGDX resolvers that look files up when resolve is called.
 */
package com.talvovex.jarvis.file;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.LocalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

/**
 * Return plain file handles, or encrypted ones when a key is given
 * 
 */
public class JFileHandle {
    /**
     * Passes a null key, so this form always returns the plain handle; internal and local follow
     * the same pattern.
     */
    public static FileHandle external(String path) {
        return external(null, path);
    }

    public static FileHandle external(byte[] key, String path) {
        return key != null ? externalEncrypted(key, path) : Gdx.files.external(path);
    }

    /**
     * Wraps without checking the key; the two-argument form calls it only when the key is
     * non-null.
     */
    public static JEncryptedFileHandle externalEncrypted(byte[] key, String path) {
        return new JEncryptedFileHandle(key, Gdx.files.external(path));
    }

    /**
     * Excluded suffixes matter only when a key is given; with a null key they are ignored and a
     * plain resolver is returned.
     */
    public static FileHandleResolver externalResolver(byte[] key, String[] excludePostfixes) {
        return key != null ? new JEncryptedFileHandleResolver(key, excludePostfixes,
                new ExternalFileHandleResolver()) : new ExternalFileHandleResolver();
    }

    public static FileHandle internal(String path) {
        return internal(null, path);
    }

    public static FileHandle internal(byte[] key, String path) {
        return key != null ? internalEncrypted(key, path) : Gdx.files.internal(path);
    }

    public static JEncryptedFileHandle internalEncrypted(byte[] key, String path) {
        return new JEncryptedFileHandle(key, Gdx.files.internal(path));
    }

    public static FileHandleResolver internalResolver(byte[] key, String[] excludePostfixes) {
        return key != null ? new JEncryptedFileHandleResolver(key, excludePostfixes,
                new InternalFileHandleResolver()) : new InternalFileHandleResolver();
    }

    public static FileHandle local(String path) {
        return local(null, path);
    }

    public static FileHandle local(byte[] key, String path) {
        return key != null ? localEncrypted(key, path) : Gdx.files.local(path);
    }

    public static JEncryptedFileHandle localEncrypted(byte[] key, String path) {
        return new JEncryptedFileHandle(key, Gdx.files.local(path));
    }

    public static FileHandleResolver localResolver(byte[] key, String[] excludePostfixes) {
        return key != null ? new JEncryptedFileHandleResolver(key, excludePostfixes,
                new LocalFileHandleResolver()) : new LocalFileHandleResolver();
    }
}
