/*
 * Keeps one shared PEX connection to the messaging server and turns the raw messages it delivers
 * into calls on registered handlers. connect builds the server URI and starts the session, while
 * the inner connection handler tracks status, stores the session ids from the login message and
 * schedules reconnects on the Android Handler after a drop. Every field is static, so the status,
 * the session ids, the reconnect counter and the handler registrations are shared by all callers.
 * Handlers should be registered before connect, because connect and the disconnect callback call
 * the connection handler directly.
 */
package com.zoho.messenger.comm;

import android.os.Handler;

import com.zoho.messenger.api.BaseChatAPI;
import com.zoho.messenger.api.config.WmsConfig;
import com.zoho.messenger.api.constants.MType;
import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.BotHandler;
import com.zoho.messenger.api.handler.ChannelHandler;
import com.zoho.messenger.api.handler.ChatHandler;
import com.zoho.messenger.api.handler.ChatInterface;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.ContactsHandler;
import com.zoho.messenger.api.handler.CustomChatHandler;
import com.zoho.messenger.api.handler.EntityChatHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.messenger.api.handler.PresenceGroupHandler;
import com.zoho.messenger.api.handler.ServiceChatHandler;
import com.zoho.wms.common.WmsLog;
import com.zoho.wms.common.WmsService;
import com.zoho.wms.common.exception.WMSCommunicationException;
import com.zoho.wms.common.pex.PEX;
import com.zoho.wms.common.pex.PEXConnectionHandler;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.credentials.OauthToken;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

public class WMSPEXAdapter {

    /**
     * Connection lifecycle listener; connect and the login, reconnect and network-up branches call
     * it without a null check, so it must be registered before connect is called.
     */
    private static ConnectionHandler chandler;
    private static ContactsHandler conthandler;
    private static MessageHandler mhandler;

    private static PEX pex;

    /**
     * Lifecycle: connect moves DISCONNECTED to CONNECTING, the connect callback and mtype -3 or -4
     * set CONNECTED, and a drop sets DISCONNECTED, or RECONNECTED when an automatic reconnect is
     * expected.
     */
    private static Status status = Status.DISCONNECTED;

    /**
     * When true, the next disconnect callback reports a forced drop, clears the OAuth instance and
     * schedules no reconnect; setNoReconnect and mtype -5 set it, while connect and resume clear
     * it.
     */
    private static boolean isforcedisconnect = false;
    /**
     * Index into rectime for the next reconnect delay; it grows by one per timed retry, stops at
     * 4, and returns to 0 whenever the connection comes back or retries are cancelled.
     */
    public static int recvar = 0;
    /**
     * Set while a reconnect timer is pending, so that a second disconnect callback does not post a
     * second timer chain.
     */
    public static boolean isreconnect = false;

    /**
     * Session id and companion value taken from the login message (mtype 0); they are passed to
     * pex.reconnect and to the next pex.init so the session can resume, and clearSid drops them.
     */
    private static String sid = null;
    private static String xa = null;

    /**
     * Guards only the lazy creation of pex in connect; the status and the other fields are read
     * and written without it.
     */
    private static Object conLock = new Object();
    /**
     * Reconnect delays in milliseconds: the first retry waits 5 s, then 15 s, 30 s and 60 s, and
     * from the fifth retry on every retry waits 900 s.
     */
    public static List<Integer> rectime = Arrays.asList(5000,15000,30000,60000,900000);
    /**
     * A no-argument Handler binds to the Looper of the thread that first initializes this class,
     * so that thread needs a Looper and the reconnect task runs on it.
     */
    private static Handler handler = new Handler();

    /**
     * Base server address; connect may rewrite its host with the data-centre prefix and domain,
     * and the "wmsserver" system property replaces it entirely.
     */
    private static String wmsserver = "wss://mms.zoho.com";
    /**
     * Start time of the latest connect or reconnect attempt, used to log how long the login took
     * when mtype 0 arrives; 0 means nothing is being timed.
     */
    private static Long contime = 0L;
    /**
     * Set by mtype -11 so that the following disconnect callback skips the connection handler's
     * onDisconnect and leaves status DISCONNECTED; it is cleared after that callback.
     */
    private static boolean serverdisconnect = false;

    /**
     * Chat handlers keyed by the numeric handler type; onMessage looks them up by the message's
     * ctype, and a later registration for the same type replaces the earlier one.
     */
    private static HashMap<Integer, ChatInterface> wmshandler = new HashMap<Integer, ChatInterface>();

    /**
     * Each overload stores its handler under the type's numeric value and silently ignores a null
     * type or handler.
     */
    public static void registerHandler(BaseChatAPI.handlerType ctype, ChatHandler chathandler){
        if(ctype != null && chathandler != null) {
            wmshandler.put(ctype.getNumericType(), chathandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, EntityChatHandler entitychathandler) {
        if(ctype != null && entitychathandler != null) {
            wmshandler.put(ctype.getNumericType(), entitychathandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, BotHandler bothandler) {
        if(ctype != null && bothandler != null) {
            wmshandler.put(ctype.getNumericType(), bothandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, CollaborationHandler collabhandler) {
        if(ctype != null && collabhandler != null) {
            wmshandler.put(ctype.getNumericType(), collabhandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, CustomChatHandler customhandler) {
        if(ctype != null && customhandler != null) {
            wmshandler.put(ctype.getNumericType(), customhandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, PresenceGroupHandler pgroup) {
        if(ctype != null && pgroup != null) {
            wmshandler.put(ctype.getNumericType(), pgroup);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, ServiceChatHandler servicehandler) {
        if(ctype != null && servicehandler != null) {
            wmshandler.put(ctype.getNumericType(), servicehandler);
        }
    }

    public static void registerHandler(BaseChatAPI.handlerType ctype, ChannelHandler channelhandler) {
        if(ctype != null && channelhandler != null) {
            wmshandler.put(ctype.getNumericType(), channelhandler);
        }
    }

    /**
     * Unlike the typed overloads this accepts null, which leaves later connect calls without a
     * connection handler.
     */
    public static void registerHandler(ConnectionHandler connhandler){
        chandler = connhandler;
    }

    public static void registerMessageHandler(MessageHandler messhandler){
        mhandler = messhandler;
    }

    public static void registerContactsHandler(ContactsHandler conhandler){
        conthandler = conhandler;
    }

    // Retries the connection, stepping through the rectime delays up to the last one.
    static Runnable timedTask = new Runnable(){

        @Override
        public void run() {
            // The reconnect is issued first; the delay for the next retry is chosen afterwards, so
            // with recvar at 0 the task reschedules itself after 15 s, then 30 s, 60 s and 900 s.
            startReconnect();
            if(recvar < 4){
                recvar = recvar + 1;
            }
            // The task keeps reposting itself until the connect callback, mtype -3 or -4, connect
            // in RECONNECTED state or setNoReconnect removes it.
            handler.postDelayed(timedTask, rectime.get(recvar));
        }
    };

    /**
     * Throws PEXException 101 when not CONNECTED. Failures inside pex.process are logged, and a
     * WMSCommunicationException is rethrown to the caller.
     */
    public static void process(PEXEvent event) throws PEXException, WMSCommunicationException {
        // Only CONNECTED lets events through; CONNECTING and RECONNECTED are refused like
        // DISCONNECTED.
        if(status != Status.CONNECTED) {
            throw new PEXException(101,"No connection available");
        }
        try {
            pex.process(event);
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof WMSCommunicationException) {
                throw (WMSCommunicationException) e;
            }
        }
    }

    /**
     * True only in CONNECTED state; a pending reconnect (RECONNECTED) counts as not connected.
     */
    public static boolean isConnected(){
        if(status == Status.CONNECTED){
            return true;
        }
        return false;
    }

    public static void hold(){
        // Cancelling reconnects before holding means the drop caused by the hold reports a forced
        // disconnect and posts no retry timer.
        setNoReconnect();
        if(status == Status.CONNECTED){
            try {
                WmsLog.info("pex hold");
                pex.hold();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception, including pex not being created yet, reads as not held.
     */
    public static boolean isHold(){
        boolean ishold = false;
        try {
            ishold = pex.isHold();
        } catch (Exception e) {
            ishold = false;
        }
        return ishold;
    }

    public static void resume(){
        try {
            // Clearing the forced flag lets a later drop schedule automatic reconnects again; with
            // no connection at all the resume is skipped and its failures are ignored.
            if(status != Status.DISCONNECTED) {
                isforcedisconnect = false;
                WmsLog.info("pex resume");
                pex.resume();
            }
        } catch (Exception e) {
        }
    }

    /**
     * After this the next pex.init and reconnect get null ids, so the server cannot resume the old
     * session and starts a new one.
     */
    public static void clearSid(){
        sid = null;
        xa = null;
        System.clearProperty("sid");
        System.clearProperty("xa");
        System.clearProperty("insid");
    }

    public static void disconnect(){
        // Flagging a forced disconnect before the shutdown makes the resulting callback report
        // true, clear the OAuth instance and skip reconnecting.
        setNoReconnect();
        try {
            // Status is set before shutDown, so even if shutDown throws, isConnected and process
            // already treat the connection as gone.
            status = Status.DISCONNECTED;
            pex.shutDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any queued retry and resets the delay index, so a later automatic reconnect starts
     * again at 5 s.
     */
    public static void setNoReconnect(){
        isforcedisconnect = true;
        handler.removeCallbacks(timedTask);
        recvar = 0;
    }

    public static void connect(PEXCredentials credential, WmsService wmsservice, WmsConfig wmsconfig) throws PEXException {
        synchronized(conLock) {
            // The PEX instance and its callback adapter are created once and reused by every later
            // connect, reconnect and hold.
            if(pex == null) {
                pex = PEX.getInstance();
                pex.setHandler(new WMSPEXConnectionHandler());
            }
        }
        // While the connection is on hold, connect does nothing; resume must be used instead.
        if(isHold()) {
            return;
        }

        // A connect while an attempt is in progress only clears the forced flag, so a drop of that
        // attempt will still be retried; it does not start a second init.
        if (status == Status.CONNECTING){
            isforcedisconnect = false;
        }

        // A pending automatic reconnect is cancelled and the status reset so that the DISCONNECTED
        // branch below runs a fresh init in this same call; this block must stay before that
        // check.
        if(status == Status.RECONNECTED){
            isreconnect = false;
            handler.removeCallbacks(timedTask);
            recvar = 0;
            status = Status.DISCONNECTED;
        }

        // Only a DISCONNECTED status leads to init; a CONNECTED status makes the whole call a
        // no-op.
        if (status == Status.DISCONNECTED) {
            status = Status.CONNECTING;
            isreconnect = false;
            isforcedisconnect = false;
            String uri = wmsserver;

            // Apply the data centre prefix to the host and replace the domain after ".zoho" if given.
            try {
                URI wmss = new URI(uri);
                String scheme = wmss.getScheme();
                String host = wmss.getHost();
                String dclprefix = chandler.getDCLPFX();
                String dclpostfix = chandler.getDCLBD();
                // With a prefix "ab" the host becomes "abmms.zoho.com"; only scheme and host are
                // kept, so any port or path of the base address is dropped.
                if(dclprefix != null){
                    uri = scheme + "://"+ dclprefix + host;
                }
                if(dclpostfix != null){
                    int startindex = uri.indexOf(".zoho");
                    if(startindex >= 0){
                        uri = uri.replace(uri.substring(startindex+1), dclpostfix);
                    }
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            // These system properties are set on each fresh connect, before init, presumably for
            // the PEX layer to read.
            System.setProperty("pex.prd", wmsservice.getPrd());
            System.setProperty("pex.config", String.valueOf(wmsconfig.getConfig()));

            HashMap hash = new HashMap();
            hash.put("Accept-Language", Locale.getDefault().getLanguage());
            // The "useragent" system property supplies the header, defaulting to "AND".
            hash.put("User-Agent",System.getProperty("useragent", "AND"));
            // A "wmsserver" system property overrides the computed address, prefix and domain
            // included.
            uri = System.getProperty("wmsserver", uri);
            pex.setEventTimeout(60);
            try {
                // Timing starts here and ends when the login message (mtype 0) is logged in
                // onMessage.
                contime = System.currentTimeMillis();
                chandler.onBeforeconnect();
                WmsLog.info("pex connect");
                // The stored sid and xa are sent so the server may resume an earlier session; any
                // init failure is only printed, and the status stays CONNECTING.
                pex.init(uri+"/pconnect", credential, hash, sid, xa);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used only by the retry timer; it reuses the stored session ids and swallows failures, so the
     * timer chain carries on to the next delay.
     */
    private static void startReconnect(){
        try {
            contime = System.currentTimeMillis();
            WmsLog.info("pex reconnect");
            pex.reconnect(sid, xa);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * pex is created only by connect, so this needs connect to have run at least once.
     */
    public static void updateOauthToken(String accesstoken, long expirytime){
        pex.updateOauthToken(accesstoken, expirytime);
    }

    /**
     * Receives PEX callbacks, keeps the shared status and reconnect state in step, and routes each
     * incoming message by its mtype.
     */
    private static class WMSPEXConnectionHandler implements PEXConnectionHandler {

        @Override
        public void onBeforeConnect() {
            chandler.onBeforeconnect();
        }

        @Override
        public void onConnect() {
            // A successful connect cancels any pending retry chain and resets the delay, so the
            // next drop starts again at 5 s.
            status = Status.CONNECTED;
            isreconnect = false;
            handler.removeCallbacks(timedTask);
            recvar = 0;
            chandler.onOpen();
        }

        @Override
        public void onDisconnect() {
            status = Status.DISCONNECTED;
            // Any scheduled OAuth task is stopped on every drop, forced or not; the OAuth instance
            // itself is cleared only for forced drops.
            PEXCredentials cred1 = pex.getCredentials();
            if(cred1 != null && cred1 instanceof OauthToken) {
                ((OauthToken)cred1).unscheduleTask();
            }
            // With no connection handler, or after a server-announced drop (mtype -11), no
            // callback is made and status stays DISCONNECTED instead of RECONNECTED.
            if (chandler != null && !serverdisconnect) {
                if (isforcedisconnect) {
                    if(cred1 != null && cred1 instanceof OauthToken) {
                        ((OauthToken)cred1).clearInstance();
                    }
                    chandler.onDisconnect(true);
                } else {
                    chandler.onDisconnect(false);
                    // RECONNECTED marks a drop that will be retried; connect treats it as a
                    // request to start over.
                    status = Status.RECONNECTED;
                }
            }
            // The server-drop flag applies to one disconnect only.
            serverdisconnect = false;

            try {
                // One timer chain at a time: it starts only if none is pending, the drop was not
                // forced and the connection is not on hold; the first retry waits rectime[recvar],
                // 5 s after a reset.
                if (!isreconnect && !isforcedisconnect && !pex.isHold()) {
                    isreconnect = true;
                    WmsLog.info("reconnect pex timer start");
                    handler.postDelayed(timedTask, rectime.get(recvar));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMessage(Hashtable msg) {
            int mtype = 0;
            try {
                // A message without "mtype" or with a non-numeric one throws here; the outer catch
                // prints it and drops the message.
                mtype = Integer.valueOf(msg.get("mtype").toString());
                // mtype 0 is the login reply; its sid and xa are kept for later reconnects, and
                // only the optional keys that are present are copied into the extra map.
                if (mtype == 0) {
                    if(contime != 0){
                        WmsLog.info("pex connection duration:" + (System.currentTimeMillis() - contime));
                        contime = 0L;
                    }
                    Hashtable hash = new Hashtable();
                    if (chandler != null) {
                        Hashtable hash1 = (Hashtable) msg.get("msg");
                        String uname = (String) hash1.get("uname");
                        String oid = (String) hash1.get("orgid");
                        String rsid = (String) hash1.get("rsid");
                        String ddc = (String) hash1.get("deprecated");
                        if(ddc != null){
                            hash.put("deprecated", ddc);
                        }
                        String nn = (String) hash1.get("nname");
                        if(nn != null){
                            hash.put("nname", nn);
                        }
                        // The session ids are only updated when a connection handler is
                        // registered, since this block is skipped otherwise.
                        xa = (String) hash1.get("xa");
                        String emailid = (String) hash1.get("emailid");
                        if(emailid != null){
                            hash.put("emailid", emailid);
                        }
                        sid = (String) hash1.get("sid");
                        String od = (String) hash1.get("t");
                        if(od != null){
                            hash.put("t", od);
                        }
                        String ttl = (String) hash1.get("ttl");
                        if(ttl != null){
                            hash.put("ttl", ttl);
                        }
                        chandler.onConnect(uname, oid, rsid, sid, xa, hash);
                    }
                } else if (mtype == -3) {
                    status = Status.CONNECTED;
                    isreconnect = false;
                    handler.removeCallbacks(timedTask);
                    recvar = 0;
                    chandler.onReconnect();
                } else if (mtype == -4) {
                    status = Status.CONNECTED;
                    isreconnect = false;
                    handler.removeCallbacks(timedTask);
                    recvar = 0;
                    chandler.onNetworkUp();
                } else if (mtype == -11){
                    // Only marks the drop; the effect is applied in the next onDisconnect
                    // callback.
                    serverdisconnect = true;
                } else if (mtype == MType.WM_JOIN.getNumericType()) {
                    Hashtable hash = (Hashtable) msg.get("msg");
                    String ctype = (String) hash.get("ctype");
                    String chid = (String) hash.get("chid");
                    String title = (String) hash.get("title");
                    // The "history" value is passed to the chat handler as the third argument.
                    String m = (String)hash.get("history");
                    String pcount = (String)hash.get("pcount");
                    String pnsinterval = (String)hash.get("blockpnsinterval");

                    ArrayList users = (ArrayList)hash.get("users");

                    String addinfo = (String)hash.get("addinfo");
                    Hashtable chtemp = new Hashtable();
                    Object ctx = hash.get("context");
                    if(ctx != null){
                        chtemp.put("context", ctx);
                    }
                    // ctype is parsed as an integer to find the handler registered under that
                    // numeric type; an unregistered type drops the message, and a missing ctype
                    // throws and is caught by the outer catch.
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onJoin(chid, title, m, users, pnsinterval, addinfo, pcount, chtemp);
                    }
                } else if (mtype == MType.WM_TXT_MSG.getNumericType()) {
                    Hashtable chtemp = new Hashtable();
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String sender = (String)hash.get("sender");
                    String dname = (String)hash.get("dname");
                    Object txt = hash.get("msg");
                    Object meta = hash.get("meta");
                    String msgid = (String)hash.get("msgid");
                    String msguid = (String)hash.get("msguid");
                    String refmesg = (String)hash.get("m");
                    String hi = (String)hash.get("h");
                    String m = (String)hash.get("history");
                    String time = String.valueOf(hash.get("time"));
                    Object lmsgtime = hash.get("lmsgtime");
                    if(lmsgtime != null){
                        chtemp.put("lmsgtime", lmsgtime);
                    }
                    if(hi != null)  chtemp.put("h",hi);
                    if(hash.containsKey("temp_info")){
                        chtemp.put("temp_info", hash.get("temp_info"));
                    }
                    String ctype = (String)hash.get("ctype");
                    String addinfo = (String)hash.get("addinfo");
                    // Boolean.parseBoolean gives true only for "true" in any letter case; a
                    // missing key or any other value gives false.
                    boolean nc = false;
                    if(hash.containsKey("nc")) {
                        String ch = (String) hash.get("nc");
                        nc = Boolean.parseBoolean(ch);
                    }
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onMessage(chid, sender, dname, m, txt, msgid, msguid, time, nc, addinfo, meta,refmesg, chtemp);
                    }
                } else if (mtype == MType.WM_NFY_ATTACH.getNumericType()) {
                    // Unlike the other branches, attachment failures are caught here, though the
                    // outer catch would print them as well.
                    try {
                        Hashtable chtemp = new Hashtable();
                        Hashtable hash = (Hashtable)msg.get("msg");
                        String chid = (String)hash.get("chid");
                        String sender = (String)hash.get("sender");
                        String time = String.valueOf(hash.get("time"));
                        String link = (String)hash.get("mod");
                        String refmesg = (String)hash.get("m");
                        String hi = (String)hash.get("h");
                        String m = (String)hash.get("history");
                        String msgid = (String)hash.get("msgid");
                        String msguid = (String)hash.get("msguid");

                        Object lmsgtime = hash.get("lmsgtime");
                        if(lmsgtime != null){
                            chtemp.put("lmsgtime", lmsgtime);
                        }

                        if(hi != null)  chtemp.put("h",hi);

                        String value = (String)hash.get("isnew");
                        // Only presence counts: any "isnew" value, even "false", gives true.
                        boolean isnew = (value != null)? true : false;
                        String addinfo = (String)hash.get("addinfo");
                        String dname = (String)hash.get("dname");
                        Object txt = hash.get("msg");

                        String ctype = (String)hash.get("ctype");
                        ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                        if(chatinter != null) {
                            chatinter.onAttachment(chid, sender, dname, txt, msgid, msguid, m, link, isnew, time, addinfo, refmesg, chtemp);
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                } else if (mtype == MType.WM_NFY_USERSTATUS.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String uname = (String)hash.get("uname");
                    String dname = (String)hash.get("dname");
                    String scode = (String)hash.get("scode");
                    String smsg = (String)hash.get("smsg");
                    String status = (String)hash.get("status");
                    String ctype = (String)hash.get("ctype");
                    UserStatus userstatus;
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null){
                        // Status "1" reports the member joining and "0" leaving; any other value
                        // is ignored, and a missing status throws and is caught by the outer
                        // catch.
                        if(status.equals("1")){
                            userstatus = new UserStatus(scode,smsg);
                            chatinter.onMemberIn(chid, uname, dname, userstatus);
                        } else if(status.equals("0")) {
                            userstatus = new UserStatus(scode,smsg);
                            chatinter.onMemberOut(chid, uname, dname, userstatus);
                        }
                    }
                } else if (mtype == MType.WM_NFY_MEMBERADD.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String time = (String)hash.get("time");
                    Hashtable obj = (Hashtable)hash.get("opruser");
                    String pcount = (String)hash.get("pcount");

                    String oprname = (String)obj.get("uname");
                    // The operator's id falls back to the uname when the "opruser" entry has no
                    // "zuid"; a missing "opruser" throws and the message is dropped.
                    String oprzuid = oprname;
                    if(obj.containsKey("zuid")){
                        oprzuid = (String)obj.get("zuid");
                    }
                    String oprdname = (String)obj.get("nname");

                    ArrayList users = (ArrayList)hash.get("users");

                    String ctype = (String)hash.get("ctype");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onMembersAdded(chid, oprzuid, oprdname,users, pcount, time);
                    }
                } else if (mtype == MType.WM_NFY_MEMBERDELETE.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String time = (String)hash.get("time");
                    Hashtable obj = (Hashtable)hash.get("opruser");
                    String pcount = (String)hash.get("pcount");

                    String oprname = (String)obj.get("uname");
                    String oprzuid = oprname;
                    if(obj.containsKey("zuid")){
                        oprzuid = (String)obj.get("zuid");
                    }
                    String oprdname = (String)obj.get("nname");

                    ArrayList users = (ArrayList)hash.get("users");

                    String ctype = (String)hash.get("ctype");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onMembersDeleted(chid, oprzuid, oprdname, users, pcount, time);
                    }
                }  else if (mtype == MType.WM_NFY_INVITE.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String uname = (String)hash.get("zuid");
                    String dname = (String)hash.get("nname");
                    String ctype = (String)hash.get("ctype");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onInvite(chid, uname, dname);
                    }
                } else if (mtype == MType.WM_NFY_REMOVE.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String chid = (String)hash.get("chid");
                    String uname = (String)hash.get("zuid");
                    String dname = (String)hash.get("nname");
                    String ctype = (String)hash.get("ctype");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onRemove(chid, uname, dname);
                    }
                } else if (mtype == MType.WM_NFY_INFOMSG.getNumericType()) {
                    // Info messages nest a second "msg" table holding mode, title, access and
                    // operator, while chid, ctype, addinfo and time sit in the outer one.
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String chid = (String)hmsg.get("chid");

                    Hashtable hash = (Hashtable)hmsg.get("msg");
                    String mode = (String)hash.get("mode");
                    String title = (String)hash.get("title");
                    String access = (String)hash.get("access");

                    Hashtable obj = (Hashtable)hash.get("opruser");
                    String zuid = (String)obj.get("zuid");
                    String nname = (String)obj.get("nname");
                    String ctype = (String)hmsg.get("ctype");
                    String addinfo = (String)hmsg.get("addinfo");
                    String time = (String)hmsg.get("time");
                    Object userslist = hash.get("userslist");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));

                    if(chatinter != null) {
                        // For modes containing "CALLNOTIFICATION" the inner "msg" value is passed
                        // in place of the user list.
                        if(mode != null && mode.contains("CALLNOTIFICATION")){
                            chatinter.onInfoMessage(chid, mode, access, title, zuid, nname, hash.get("msg"), time, addinfo);
                        }else {
                            chatinter.onInfoMessage(chid, mode, access, title, zuid, nname, userslist, time, addinfo);
                        }
                    }
                } else if (mtype == MType.WM_NFY_TYPING.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String oc = (String)hash.get("oc");
                    // The "oc" field packs chat id, ctype and user as "chid:ctype:uname[:rest]";
                    // for "c1:3:u1:x" this gives chid c1, ctype 3, uname u1, and fewer than three
                    // parts throws and drops the message.
                    String val[] = oc.split(":", 4);
                    String chid = val[0];
                    String ctype = val[1];
                    String uname = val[2];
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onTyping(chid, uname);
                    }
                } else if (mtype == MType.WM_NFY_IDLE.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String oc = (String)hash.get("oc");
                    String val[] = oc.split(":", 4);
                    String chid = val[0];
                    String ctype = val[1];
                    String uname = val[2];
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onIdle(chid, uname);
                    }
                } else if (mtype == MType.WM_NFY_TXTENTRD.getNumericType()) {
                    Hashtable hash = (Hashtable)msg.get("msg");
                    String oc = (String)hash.get("oc");
                    String val[] = oc.split(":", 4);
                    String chid = val[0];
                    String ctype = val[1];
                    String uname = val[2];
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onTextEntered(chid, uname);
                    }
                } else if (mtype == MType.WM_NFY_TITLECHANGE.getNumericType()) {
                    // The "oc" string is split as in the typing branch, while the new title comes
                    // from the nested "msg" table and the time from the outer one.
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String oc = (String)hmsg.get("oc");
                    String val[] = oc.split(":", 4);
                    String chid = val[0];
                    String ctype = val[1];
                    String uname = val[2];
                    Hashtable hash = (Hashtable)hmsg.get("msg");
                    String title = (String)hash.get("title");
                    String time = (String)hmsg.get("time");
                    ChatInterface chatinter = wmshandler.get(Integer.valueOf(ctype));
                    if(chatinter != null) {
                        chatinter.onTitleChange(chid, uname, title, time);
                    }
                } else if (mtype == MType.WM_CONTACTS_MSG.getNumericType()) {
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String status = (String)hmsg.get("status");
                    String zuid = (String)hmsg.get("zuid");
                    String uname = (String)hmsg.get("uname");
                    String email = (String)hmsg.get("email");
                    String dname = (String)hmsg.get("dname");
                    String st = (String)hmsg.get("st");
                    String scode = (String)hmsg.get("scode");
                    String smsg = (String)hmsg.get("smsg");
                    if(conthandler != null){
                        // Contact status codes: "-1" invite, "10" accept, "-4" delete, "-3" add,
                        // "-5" remove; other codes go to the message handler, and nothing is
                        // dispatched without a contacts handler.
                        if(status.equals("-1")){
                            conthandler.onInvite(zuid, uname, dname, email, st,scode,smsg);
                        } else if(status.equals("10")){
                            conthandler.onAccept(zuid, uname, dname, email,st,scode,smsg);
                        } else if (status.equals("-4")){
                            conthandler.onDelete(zuid, uname, dname, email,st,scode,smsg);
                        } else if (status.equals("-3")){
                            conthandler.onAdd(zuid, uname, dname, email,st,scode,smsg);
                        } else if (status.equals("-5")){
                            conthandler.onRemove(zuid, uname, dname, email,st,scode,smsg);
                        } else {
                            if(mhandler != null) {
                                mhandler.onMessage(mtype, hmsg);
                            }
                        }
                    }
                } else if (mtype == MType.WM_STATUS_CHANGE.getNumericType()) {
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String stin = (String)hmsg.get("s");
                    // "s" is split into at most five parts: for "u1:1:x:sc:hello" the user is u1,
                    // status 1, status code sc and message "hello"; the third part is unused and
                    // with only four parts the message stays null.
                    String val[] = stin.split(":", 5);
                    String uname = val[0];
                    String dname = (String)hmsg.get("dname");
                    String scode = val[3];
                    String status = val[1];
                    String smsg = null;
                    if(val.length == 5){
                        smsg = val[4];
                    }
                    if(conthandler != null){
                        // The same user value is passed as both of the first two arguments.
                        conthandler.onStatusChange(uname, uname, dname, scode, status, smsg);
                    }
                } else if (mtype == MType.WM_CUSTOM_MSG.getNumericType()) {
                    Object hash = msg.get("msg");
                    if(mhandler != null) {
                        mhandler.onCustomMessage(hash);
                    }
                } else if (mtype == MType.WM_CROSSPRD_MSG.getNumericType()) {
                    String prd = (String)msg.get("prd");
                    Object hash = msg.get("msg");
                    if(mhandler != null) {
                        mhandler.onCrossProductMessage(new WmsService(prd), hash);
                    }
                } else if (mtype == MType.ZOHO_MSG.getNumericType()) {
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String prd = (String)msg.get("prd");
                    Object subj = hmsg.get("MSG");
                    String url = (String)hmsg.get("URL");
                    String urlstring = (String)hmsg.get("URLSTRING");
                    String cat = (String)hmsg.get("CATEGORY");
                    String sender = (String)hmsg.get("SENDER");
                    Object attachments = hmsg.get("ATTACHMENTS");
                    String param = (String)hmsg.get("PARAMS");
                    String id = (String)hmsg.get("ID");
                    String dname = (String)hmsg.get("DNAME");
                    String orgs = (String)hmsg.get("ORGS");
                    String groups = (String)hmsg.get("GROUPS");
                    if(mhandler != null) {
                        mhandler.onZohoMessage(new WmsService(prd), subj, url, urlstring, cat, sender, attachments, param, id, dname, orgs, groups);
                    }
                } else if (mtype == MType.WM_ACS_MSG.getNumericType()) {
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    String type =  (String)hmsg.get("type");
                    Object data =  hmsg.get("data");
                    if(mhandler != null) {
                        mhandler.onACSMessage(type, data);
                    }
                } else if (mtype == MType.WM_CONTACTS_UPDATE.getNumericType() || mtype == MType.WM_CONTACTS_DETAILS.getNumericType()){
                    Hashtable hmsg = (Hashtable)msg.get("msg");
                    if(conthandler != null) {
                        if(mtype == MType.WM_CONTACTS_UPDATE.getNumericType()) {
                            conthandler.onReinit(hmsg);
                        } else {
                            conthandler.onUpdate(hmsg);
                        }
                    }
                } else if(mtype == -1){
                    if(!pex.isHold()) {
                        try {
                            WmsLog.info("try pex reconnect from mtype ------> -1 ");
                            pex.reconnect(null, null);
                        } catch (WMSCommunicationException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // mtype -5 stops automatic reconnects like setNoReconnect, and is then still
                    // passed to the message handler like every other unmatched mtype.
                    if(mtype == -5){
                        isforcedisconnect = true;
                        handler.removeCallbacks(timedTask);
                        recvar = 0;
                    }
                    Object hash = msg.get("msg");
                    if(mhandler != null) {
                        mhandler.onMessage(mtype, hash);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * RECONNECTED means the link dropped and an automatic reconnect is expected; isConnected and
     * process treat it as not connected.
     */
    enum Status {
        CONNECTING,DISCONNECTED,RECONNECTED,CONNECTED
    }
}
