package com.zaldatix.android.brivobex.auth

import android.accounts.AccountManager
import android.app.Service
import android.content.ContentResolver
import android.content.Intent
import android.content.SyncResult
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import app.account.AccountSync
import app.account.AuthParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBinder
import java.lang.reflect.Proxy
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

/** The start's account set-up, and a sync run through the manifest's sync adapter service against its provider. */
@RunWith(RobolectricTestRunner::class)
class AccountSyncTest {

    @Test
    fun theStartRegistersTheSyncAccountAndTheDeclaredAdapterRunsASync() {
        val app = RuntimeEnvironment.getApplication()
        val params = AuthParams(app)
        AccountSync.init(params)
        val account = AccountManager.get(app).getAccountsByType(params.accountType).single()
        assertEquals(1, ContentResolver.getIsSyncable(account, params.authority))
        assertEquals(900L, ContentResolver.getPeriodicSyncs(account, params.authority).single().period)
        assertNotNull(app.packageManager.resolveService(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT).setPackage(app.packageName), 0))

        // The system binds the declared sync adapter service and starts a sync for the account.
        val info = app.packageManager.resolveService(Intent("android.content.SyncAdapter").setPackage(app.packageName), 0)!!
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(info.serviceInfo.name) as Class<Service>).create().get()
        val binder: IBinder = service.onBind(Intent("android.content.SyncAdapter"))!!
        val results = ArrayBlockingQueue<SyncResult>(1)
        val contextType = Class.forName("android.content.ISyncContext")
        val syncContext = Proxy.newProxyInstance(contextType.classLoader, arrayOf(contextType)) { _, method, args ->
            if (method.name == "onFinished") results.add(args[0] as SyncResult)
            null
        }
        val adapter = Class.forName("android.content.ISyncAdapter\$Stub").getMethod("asInterface", IBinder::class.java).invoke(null, binder)
        ShadowBinder.setCallingUid(Process.SYSTEM_UID)
        adapter.javaClass.getMethod("startSync", contextType, String::class.java, android.accounts.Account::class.java, Bundle::class.java)
            .invoke(adapter, syncContext, params.authority, account, Bundle())
        val result = results.poll(10, TimeUnit.SECONDS)!!
        // databaseError would mean no provider answers the sync adapter's authority.
        assertFalse(result.toString(), result.hasError())
    }
}
