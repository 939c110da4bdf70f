/*
 * Application that keeps a static appContext and a single, lazily built video cache proxy.
 * onCreate sets appContext, installs MultiDex and initialises TTAdManagerHolder. getProxy builds
 * the proxy on its first call and returns the stored one after that.
 */
package com.cyrodor.qykd.base

import android.app.Application
import android.content.Context
import android.support.multidex.MultiDex

import com.danikula.videocache.HttpProxyCacheServer
import com.cyrodor.qykd.config.TTAdManagerHolder
import com.cyrodor.qykd.utils.MyFileNameGenerator

class MyApplication : Application() {

    companion object {
        lateinit var appContext: Context

        fun getProxy(context: Context): HttpProxyCacheServer? {
            // Throws ClassCastException if the application class is not MyApplication.
            val app = context.applicationContext as MyApplication
            return if (app.proxy == null) app.newProxy().apply {
                app.proxy = this
            } else app.proxy
        }
    }

    var proxy: HttpProxyCacheServer? = null

    override fun onCreate() {
        super.onCreate()
        // Reading the lateinit field before this line throws.
        appContext = this

        MultiDex.install(this)

        TTAdManagerHolder.init(this)
    }

    fun newProxy(): HttpProxyCacheServer {
        // Builds a new server on each call, with a cache limit of 1,073,741,824 bytes and file
        // names from MyFileNameGenerator.
        return HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024L * 1024 * 1024) // 1 Gb for cache
                .fileNameGenerator(MyFileNameGenerator())
                .build()
    }

}
