// Stand-in for the messaging library (com.zoho.wms.common / com.zoho.messenger.api): part of a
// small working replacement that connects the clients of this process and delivers what is
// published to the channels they join (see com.zoho.messenger.api.LocalWms).
package com.zoho.messenger.api;

import com.zoho.messenger.api.constants.UserStatus;
import com.zoho.messenger.api.handler.CollaborationHandler;
import com.zoho.messenger.api.handler.ConnectionHandler;
import com.zoho.messenger.api.handler.MessageHandler;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXException;
import com.zoho.wms.common.pex.PEXResponse;
import com.zoho.wms.common.pex.credentials.PEXCredentials;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The messaging service of this process: the clients connected to it (one per user, "" for the
 * single-user API), the channels they joined, and delivery of what is published to a channel to
 * its other members. Callbacks run in order on the service's own thread, as a socket's would.
 */
public final class LocalWms {

    static final String DEFAULT_USER = "";

    private static final ExecutorService delivery = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "local-wms");
        t.setDaemon(true);
        return t;
    });

    private static final Map<String, Client> clients = new HashMap<>();

    private static final Map<String, LinkedHashSet<String>> channels = new HashMap<>();

    private LocalWms() {
    }

    static final class Client {
        ConnectionHandler connectionHandler;
        MessageHandler messageHandler;
        CollaborationHandler collaborationHandler;
        String wmsid;
        String sid;
        boolean connected;
    }

    static synchronized Client client(String user) {
        Client client = clients.get(user);
        if (client == null) {
            client = new Client();
            clients.put(user, client);
        }
        return client;
    }

    static synchronized void connect(String user, PEXCredentials credentials) throws PEXException {
        if (credentials == null) {
            throw new PEXException(102, "No credentials");
        }
        Client client = client(user);
        client.wmsid = user.isEmpty() ? credentials.id() : user;
        client.sid = UUID.randomUUID().toString();
        ConnectionHandler handler = client.connectionHandler;
        String wmsid = client.wmsid;
        String sid = client.sid;
        // the connection comes up on the service's thread, as a socket's does: connected once its handler is told (isConnected waits)
        delivery.execute(() -> {
            synchronized (LocalWms.class) {
                client.connected = true;
                if (handler != null) {
                    handler.onConnect(wmsid, "", "", sid, "", new Hashtable<>());
                }
            }
        });
    }

    static synchronized boolean isConnected(String user) {
        Client client = clients.get(user);
        return client != null && client.connected;
    }

    static synchronized void disconnect(String user) {
        Client client = clients.get(user);
        if (client == null || !client.connected) {
            return;
        }
        client.connected = false;
        for (Map.Entry<String, LinkedHashSet<String>> channel : channels.entrySet()) {
            if (channel.getValue().remove(user)) {
                tellMembers(channel.getKey(), user, UserStatus.OFFLINE);
            }
        }
        ConnectionHandler handler = client.connectionHandler;
        if (handler != null) {
            delivery.execute(() -> handler.onDisconnect(true));
        }
    }

    /**
     * The user whose session is sid joins chid; its members and the joiner learn of each other.
     */
    static synchronized void joinBySession(String chid, String sid, PEXEventHandler handler) throws PEXException {
        for (Map.Entry<String, Client> entry : clients.entrySet()) {
            if (entry.getValue().connected && sid != null && sid.equals(entry.getValue().sid)) {
                join(chid, entry.getKey(), handler);
                return;
            }
        }
        throw new PEXException(101, "No connection available");
    }

    static synchronized void join(String chid, String user, PEXEventHandler handler) throws PEXException {
        Client joiner = clients.get(user);
        if (joiner == null || !joiner.connected) {
            throw new PEXException(101, "No connection available");
        }
        LinkedHashSet<String> members = channels.get(chid);
        if (members == null) {
            members = new LinkedHashSet<>();
            channels.put(chid, members);
        }
        if (members.add(user)) {
            tellMembers(chid, user, UserStatus.ONLINE);
            for (String member : members) {
                Client other = clients.get(member);
                CollaborationHandler collaborationHandler = joiner.collaborationHandler;
                if (!member.equals(user) && collaborationHandler != null) {
                    String wmsid = other.wmsid;
                    delivery.execute(() -> collaborationHandler.onMemberIn(chid, wmsid, wmsid, UserStatus.ONLINE));
                }
            }
        }
        if (handler != null) {
            delivery.execute(() -> handler.onSuccess(new PEXResponse(chid)));
        }
    }

    private static void tellMembers(String chid, String user, UserStatus status) {
        String wmsid = clients.get(user).wmsid;
        for (String member : channels.get(chid)) {
            CollaborationHandler handler = clients.get(member).collaborationHandler;
            if (!member.equals(user) && handler != null) {
                delivery.execute(() -> handler.onMemberIn(chid, wmsid, wmsid, status));
            }
        }
    }

    /**
     * Delivers msg from sender to every other member of chid: what a server pushes to a
     * collaboration channel (the document's collaborators) comes in here.
     */
    public static synchronized void publish(String chid, String sender, Object msg) {
        LinkedHashSet<String> members = channels.get(chid);
        if (members == null) {
            return;
        }
        List<CollaborationHandler> handlers = new ArrayList<>();
        for (String member : members) {
            Client client = clients.get(member);
            if (!member.equals(sender) && client.collaborationHandler != null) {
                handlers.add(client.collaborationHandler);
            }
        }
        String msgid = UUID.randomUUID().toString();
        String time = String.valueOf(System.currentTimeMillis());
        for (CollaborationHandler handler : handlers) {
            delivery.execute(() -> handler.onMessage(chid, sender, sender, "false", msg, msgid, time, false, null, null, null, new Hashtable<>()));
        }
    }

    /**
     * Hands msg from sender to every other member of chid as a custom message, one sent to the
     * member rather than to the channel (its MessageHandler's onCustomMessage).
     */
    public static synchronized void sendCustomMessage(String chid, String sender, Object msg) {
        LinkedHashSet<String> members = channels.get(chid);
        if (members == null) {
            return;
        }
        for (String member : members) {
            MessageHandler handler = clients.get(member).messageHandler;
            if (!member.equals(sender) && handler != null) {
                delivery.execute(() -> handler.onCustomMessage(msg));
            }
        }
    }
}
