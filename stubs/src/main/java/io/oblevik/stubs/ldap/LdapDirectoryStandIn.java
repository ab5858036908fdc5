// Stand-in for an Active Directory domain controller, for this machine only: UnboundID's in-memory
// LDAP server holding the entries of ldap/directory.ldif. It answers the bind as user@domain and
// the user search that the service's Active Directory login makes; it is not a directory service.
package io.oblevik.stubs.ldap;

import java.net.InetAddress;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.listener.interceptor.InMemoryInterceptedSimpleBindRequest;
import com.unboundid.ldap.listener.interceptor.InMemoryOperationInterceptor;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;
import com.unboundid.ldap.sdk.SimpleBindRequest;
import com.unboundid.ldif.LDIFReader;

public final class LdapDirectoryStandIn {

    public static final String BASE_DN = "DC=example,DC=com";
    public static final int DEFAULT_PORT = 10389;

    private final InMemoryDirectoryServer server;

    public LdapDirectoryStandIn(int port) throws Exception {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE_DN);
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), port, null));
        config.addInMemoryOperationInterceptor(new UserPrincipalNameBind());
        server = new InMemoryDirectoryServer(config);
        try (LDIFReader reader = new LDIFReader(LdapDirectoryStandIn.class.getResourceAsStream("/ldap/directory.ldif"))) {
            server.importFromLDIF(true, reader);
        }
    }

    public LdapDirectoryStandIn start() throws LDAPException {
        server.startListening();
        return this;
    }

    public int getPort() {
        return server.getListenPort();
    }

    public void stop() {
        server.shutDown(true);
    }

    /** Port as the first argument (default 10389); runs until stopped. */
    public static void main(String[] args) throws Exception {
        LdapDirectoryStandIn directory = new LdapDirectoryStandIn(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("LDAP directory stand-in on ldap://localhost:" + directory.getPort() + "/ (" + BASE_DN + ")");
    }

    /**
     * Active Directory binds by user@domain: the bind name is replaced by the DN of the entry with
     * that userPrincipalName, or by a DN of no entry, so that an unknown user gets invalid credentials.
     */
    private final class UserPrincipalNameBind extends InMemoryOperationInterceptor {

        @Override
        public void processSimpleBindRequest(InMemoryInterceptedSimpleBindRequest request) throws LDAPException {
            SimpleBindRequest bind = request.getRequest();
            if (bind.getBindDN().contains("@")) {
                SearchResultEntry entry = server.searchForEntry(BASE_DN, SearchScope.SUB,
                        Filter.createEqualityFilter("userPrincipalName", bind.getBindDN()));
                String dn = entry != null ? entry.getDN() : "CN=unknown,OU=Users," + BASE_DN;
                request.setRequest(new SimpleBindRequest(dn, bind.getPassword().getValue()));
            }
        }
    }
}
