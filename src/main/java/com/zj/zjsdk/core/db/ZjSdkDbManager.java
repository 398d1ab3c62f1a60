/*
 * Keeps one process-wide xUtils DbManager for the SDK database "zj_sdk.db" at version 1, opened
 * with transactions allowed and write-ahead logging turned on each time it opens. The first call
 * to shared() builds it from the SDK config's context. Every later access goes through the
 * synchronized getDb, save and delete. If opening fails, the manager still exists but holds no
 * database.
 */
package com.zj.zjsdk.core.db;

import android.content.Context;

import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ZjSdkDbManager {
    /**
     * volatile lets other threads see a fully built instance once the double-checked read in
     * shared() finds it non-null.
     */
    private static volatile ZjSdkDbManager instance;
    Context context = null;
    DbManager db = null;

    DbManager.DaoConfig daoConfig = null;

    static final String dbName = "zj_sdk.db";
    static final int dbVer = 1;

    private ZjSdkDbManager(){
        this.context = ZjSdkConfig.instance().getContext();
        if (daoConfig == null){
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(dbName) // 创建数据库的名称
                    .setDbVersion(dbVer) // 数据库版本号
                    .setAllowTransaction(true);
            daoConfig.setTableCreateListener(new DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {}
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

        // If opening throws, db stays null for the life of the singleton, and no later attempt is
        // made.
        try{
            db = x.getDb(daoConfig);
        }catch (DbException e){
        }
    }

    /**
     * The outer check skips locking after the first build. The inner check stops two threads that
     * both saw null from building two managers.
     */
    public static ZjSdkDbManager shared(){
        if (instance == null){
            synchronized (ZjSdkDbManager.class){
                if (instance == null){
                    instance = new ZjSdkDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * May return null when the database could not be opened, so callers must check.
     */
    public synchronized DbManager getDb(){
        return db;
    }

    /**
     * A DbException is caught and dropped, so the caller cannot tell whether the entity was
     * written.
     */
    public synchronized void save(Object entity){
        try{
            if (db != null){
                db.save(entity);
            }
        }catch (DbException e){
        }
    }

    public synchronized void delete(Object entity){
        try {
            if (db != null){
                db.delete(entity);
            }
        }catch (DbException e){
        }
    }

}
