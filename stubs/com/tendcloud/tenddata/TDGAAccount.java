// Replacement for TalkingData game analytics (not served here): every call is recorded in the log
// under the tag "TalkingData" instead of being sent to its servers.
// One account is kept per account id, with its type, level and game server.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAAccount {
    public enum AccountType {
        ANONYMOUS
    }

    private static final Map<String, TDGAAccount> ACCOUNTS = new HashMap<>();

    private final String accountId;
    private AccountType accountType;
    private int level;
    private String gameServer;

    private TDGAAccount(String accountId) {
        this.accountId = accountId;
    }

    public static synchronized TDGAAccount setAccount(String accountId) {
        TDGAAccount account = ACCOUNTS.get(accountId);
        if (account == null) {
            account = new TDGAAccount(accountId);
            ACCOUNTS.put(accountId, account);
        }
        Log.i(TalkingDataGA.TAG, "setAccount " + accountId);
        return account;
    }

    public void setAccountType(AccountType type) {
        accountType = type;
        log();
    }

    public void setLevel(int level) {
        this.level = level;
        log();
    }

    public void setGameServer(String gameServer) {
        this.gameServer = gameServer;
        log();
    }

    private void log() {
        Log.i(TalkingDataGA.TAG, "account " + accountId + " type=" + accountType + " level=" + level
                + " gameServer=" + gameServer);
    }
}
