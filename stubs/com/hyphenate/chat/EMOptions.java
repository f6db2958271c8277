// Stand-in for the Hyphenate chat SDK's EMOptions: the set-up options that EMClient.init takes (none are read).
package com.hyphenate.chat;

public class EMOptions {
}
