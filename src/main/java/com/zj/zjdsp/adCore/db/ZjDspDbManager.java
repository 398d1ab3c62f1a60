/*
 * Process-wide singleton around an xUtils DbManager for the "zj_dsp.db" database at version 1. The
 * private constructor builds a config with transactions allowed and write-ahead logging switched
 * on when the database opens, then opens it. If opening throws, db stays null, and save and delete
 * then quietly do nothing. Both are synchronized on the instance, so other threads can call them.
 */
package com.zj.zjdsp.adCore.db;

import android.content.Context;

import com.zj.zjdsp.core.config.SdkConfig;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ZjDspDbManager {
    DbManager db;

    //创建单例数据库
    private static volatile ZjDspDbManager instance;
    /**
     * Double-checked locking; volatile on instance keeps other threads from seeing a half-built
     * object.
     */
    public static ZjDspDbManager shared() {
        if (instance == null) {
            synchronized (ZjDspDbManager.class) {
                if (instance == null) {
                    instance = new ZjDspDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * Field initialisers run before the constructor body, so this captures SdkConfig.context at
     * the first shared() call.
     */
    Context context = SdkConfig.context;
    static final String dbName = "zj_dsp.db";
    static final int dbVer = 1;
    DbManager.DaoConfig daoConfig;

    //创建数据库
    private ZjDspDbManager() {
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(dbName)
                    .setDbVersion(dbVer)
                    .setAllowTransaction(true);
            daoConfig.setTableCreateListener(new DbManager.TableCreateListener() {

                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {

                }
            });
            daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {

                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
            daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {

                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
        }
        try {
            // A DbException is swallowed here, leaving db null for the rest of the process.
            db = x.getDb(daoConfig);
        } catch (DbException e) {
        }
    }

    //////////////////////////////////////////////
    // 可以从其他线程访问的数据库操作
    public synchronized void save(Object pojo) {
        try {
            // DbException is swallowed, so callers are never told a write failed.
            if (db != null) db.save(pojo);
        } catch (DbException e) {
        }
    }

    public synchronized void delete(Object pojo) {
        try {
            if (db != null) db.delete(pojo);
        } catch (DbException e) {
        }
    }
}
