/*
 * Manages the app's single account of type com.galvalin.android in the Android AccountManager.
 * addAccount clears any old accounts, stores the token both on the account and in Prefs, asks
 * GcmHelper to register for push, and turns on automatic and periodic sync for the
 * TreehouseProvider authority. Removal deletes the account if present and always wipes local user
 * data and stored user info.
 */
package com.galvalin.android.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvalin.android.data.db.TreehouseProvider;
import com.galvalin.android.ui.login.LoginActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AccountHelper{
    private final AccountManager manager;
    private final Prefs prefs;
    private final GcmHelper gcmHelper;

    @Inject AccountHelper(AccountManager manager, Prefs prefs, GcmHelper gcmHelper){
        this.manager = manager;
        this.prefs = prefs;
        this.gcmHelper = gcmHelper;
    }

    public void addAccount(String username, String token){
        // Runs first so that getAccount, which returns the first account of this type, sees only
        // the account added below.
        removeExistingAccounts();
        Account account = new Account(username, "com.galvalin.android");
        manager.addAccountExplicitly(account, null, null);
        manager.setAuthToken(account, "treehouse.auth_token_type", token);
        prefs.setToken(token);
        gcmHelper.registerDevice();
        ContentResolver.setIsSyncable(account, TreehouseProvider.AUTHORITY, 1);
        ContentResolver.setSyncAutomatically(account, TreehouseProvider.AUTHORITY, true);
        // SYNC_INTERVAL is in seconds, so sync repeats every 12 hours with an empty extras bundle.
        ContentResolver.addPeriodicSync(account, TreehouseProvider.AUTHORITY, new Bundle(), Constants.SYNC_INTERVAL);
    }

    public Account getAccount(){
        Account[] accounts = getAccounts();
        if (accounts.length > 0) {
            return accounts[0];
        }
        // Null when no account of this type exists; removeAccount() then performs only the local
        // cleanup.
        return null;
    }

    public Account[] getAccounts(){
        return manager.getAccountsByType("com.galvalin.android");
    }

    public void removeAccount(){
        removeAccount(getAccount());
    }

    public void removeAccount(Account account){
        if (account != null){
            manager.removeAccount(account, null, null);
        }
        
        // Runs even when account is null, so local data and prefs are cleared whether or not an
        // account existed.
        TreehouseProvider.deleteUserData();
        prefs.clearUserInfo();
    }

    private void removeExistingAccounts(){
        Account[] accounts = manager.getAccountsByType("com.galvalin.android");
        if (accounts.length > 0){
            for (Account account : accounts){
                manager.removeAccount(account, null, null);
            }
        }
    }

    public static void startAuthFlow(Context context, boolean launchAppIntent){
        Intent authIntent = new Intent(context, LoginActivity.class);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK allows starting from a non-Activity context, and together with CLEAR_TASK it
        // clears the existing task so the login screen becomes the only activity.
        authIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        authIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        authIntent.putExtra("treehouse.launch_app_intent", launchAppIntent);
        context.startActivity(authIntent);
    }
}
