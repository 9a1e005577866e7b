/*
 * Application subclass that runs once per process, before any activity, to set up the shared
 * libraries. It stores itself in a static instance, then configures Realm, the image loader and
 * the IM helper. After that it initializes NoHttp, the Mob SDK, the file downloader and the X5 web
 * core, and finally calls ClassTypeUtils.getTypes. getInstance exposes the stored application to
 * code that has no Context of its own.
 */
package com.belvevio.xingye.ui.base;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import com.liulishuo.filedownloader.FileDownloader;
import com.mob.MobSDK;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.belvevio.xingye.im.IMHelper;
import com.belvevio.xingye.ui.microClass.ClassTypeUtils;
import com.belvevio.xingye.utils.TLog;
import com.yolanda.nohttp.NoHttp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public class BaseApplication extends MultiDexApplication {
    public static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the initializers below see a non-null value; initEasemob, for one, reads
        // instance.
        BaseApplication.instance = this;
        initRealm();
        initImageLoader();
        initEasemob();
        NoHttp.initialize(this);
        MobSDK.init(this, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
        // The file downloader's per-process setup, which this library expects to be called from
        // Application.onCreate.
        FileDownloader.setupOnApplicationOnCreate(this);
        //x5内核初始化接口
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            /**
             *
             * @param b true移动环境响应内核初始化成功
             */
            @Override
            public void onViewInitFinished(boolean b) {
                TLog.i("qbsdk init=" + b);
            }
        });

        ClassTypeUtils.getTypes();
    }

    public static Application getInstance() {
        return instance;
    }


    private void initEasemob() {
        IMHelper.getInstance().init(instance);
    }


    private void initRealm() {
        //初始化realm
        Realm.init(this);
        // deleteRealmIfMigrationNeeded drops the stored database whenever the schema changes, so
        // local Realm data is lost rather than migrated.
        RealmConfiguration config = new RealmConfiguration
                .Builder()
                .deleteRealmIfMigrationNeeded()//当schema出现变化时，会抛出异常，加上这句避免闪退
                .build();
        // Use the config  设置默认的realm配置信息
        Realm.setDefaultConfiguration(config);
    }

    /**
     * 初始化图片加载类
     */
    private void initImageLoader() {
        // Images are cached under ".belvevio" in the app's own cache directory. UnlimitedDiskCache
        // never evicts by size.
        File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), ".belvevio");
        // One worker thread below normal priority, with LIFO order so the most recently requested
        // images load first; WeakMemoryCache lets the garbage collector reclaim cached bitmaps,
        // and disk file names are hash codes of the image URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPoolSize(1)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }
}
