// Stand-in for the WorkDrive SDK (com.zoho.teamdrive.sdk), written from the kit's callers: hands out the
// stores of each resource type (see ZTeamDriveNetworkStore for the HTTP calls they make).
package com.zoho.teamdrive.sdk.client;

import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.annotations.Type;
import com.zoho.teamdrive.sdk.model.*;

public class ZTeamDriveAPIConnector {
    private final ZTeamDriveAPIRequest request;
    private final ResourceConverter converter = ZTeamDriveTransport.newConverter(
            Files.class, Workspace.class, Team.class, PrivateSpace.class, Organization.class, Permission.class,
            User.class, License.class, Link.class, Groups.class, BreadCrumbs.class, Contacts.class,
            Enterprise.class, Settings.class, PreviewInfo.class, Password.class, Register.class);

    public ZTeamDriveAPIConnector(ZTeamDriveAPIRequest request) {
        this.request = request;
    }

    private <T> ZTeamDriveNetworkStore<T> store(String type, String parentId) {
        return new ZTeamDriveNetworkStore<>(new ZTeamDriveTransport(request, converter, type, parentId));
    }

    public <T extends BaseModel> ZTeamDriveNetworkStore<T> getStore(T model) {
        return store(model.getClass().getAnnotation(Type.class).value(), model.getId());
    }

    public ZTeamDriveNetworkStore<Files> getFileStore() { return store("files", null); }
    public ZTeamDriveNetworkStore<Files> getFileStore(String id) { return store("files", id); }
    public ZTeamDriveNetworkStore<Workspace> getWorkspaceStore() { return store("workspaces", null); }
    public ZTeamDriveNetworkStore<Team> getTeamStore(String id) { return store("teams", id); }
    public ZTeamDriveNetworkStore<Team> getTeamStore() { return store("teams", null); }
    public ZTeamDriveNetworkStore<Permission> getPermissionStore() { return store("permissions", null); }
    public ZTeamDriveNetworkStore<Link> getLinksStore() { return store("links", null); }
    public ZTeamDriveNetworkStore<Link> getLinksStore(String id) { return store("links", id); }
    public ZTeamDriveNetworkStore<Organization> getOrganizationStore() { return store("organizations", null); }
    public ZTeamDriveNetworkStore<Organization> getOrganizationStore(String id) { return store("organizations", id); }
    public ZTeamDriveNetworkStore<User> getUserStore() { return store("users", null); }
    public ZTeamDriveNetworkStore<User> getUserStore(String id) { return store("users", id); }
    public ZTeamDriveNetworkStore<Settings> getSettingsStore() { return store("settings", null); }
    public ZTeamDriveNetworkStore<Register> getRegisterStore() { return store("register", null); }
    public ZTeamDriveNetworkStore<Password> getPasswordStore() { return store("passwords", null); }
}
