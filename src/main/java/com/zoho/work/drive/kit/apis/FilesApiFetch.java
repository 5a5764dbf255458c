/*
 * Runs each drive request on an RxJava io thread and hands the outcome to a listener on the
 * Android main thread. Every void method wraps its input in a Single and calls one connector store
 * inside flatMap, so the blocking call happens after subscribeOn has moved work to
 * Schedulers.io(). It then observes on the main thread and subscribes one of three subscriber
 * types chosen by the shape of the result: a single object, a list or a Boolean. The subscriber
 * forwards the Disposable, the result or the error, plus the request code, so one listener can
 * tell calls apart. getExternalLinks is the one synchronous call, and getFilterValue only maps a
 * number to a filter string.
 */
package com.zoho.work.drive.kit.apis;

import com.zoho.teamdrive.sdk.client.ZTeamDriveAPIConnector;
import com.zoho.teamdrive.sdk.client.ZTeamDriveNetworkStore;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.teamdrive.sdk.model.Link;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.Team;
import com.zoho.teamdrive.sdk.queryparams.QueryCriteria;
import com.zoho.work.drive.kit.Model.FileSharedData;
import com.zoho.work.drive.kit.interfaces.IWDApiResponseListener;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FilesApiFetch {

    /**
     * Public and non-final, so any code can replace this base address at runtime.
     */
    public static String work_drive_url = "https://workdrive.zoho.com";

    /**
     * Looks up one file by id through the file store and delivers the response object via
     * RxJavaObjectSubscriber. A null resourceId returns at once, so the listener gets neither
     * onRxDisposable nor a result.
     */
    public static void getFileObjectListener(String resourceId, IWDApiResponseListener listener, int request_code, ZTeamDriveAPIConnector zFetchDriveConnector) {
        if (resourceId == null) {
            return;
        }
        Single.just(resourceId)
                .flatMap(new Function<String, SingleSource<Object>>() {

                    @Override
                    public SingleSource<Object> apply(String s) throws Exception {

                        // The store lookup and Single.just both run here, on the io thread. An
                        // exception from find, or a null response (RxJava 2 Single.just rejects
                        // null), ends in the subscriber's onError instead of reaching the caller.
                        return Single.just(zFetchDriveConnector.getFileStore().find(s).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    /**
     * Fetches the permissions list of a file and passes the same Files object and its resource id
     * to RxJavaListSubscriber, which echoes both to the listener. zFetchFiles has no null guard: a
     * null value throws on the calling thread before any request starts.
     */
    public static void getFilePermissionList(Files zFetchFiles, IWDApiResponseListener listener,int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {
        Single.just(zFetchFiles)
                .flatMap(new Function<Files, SingleSource<? extends List<Object>>>() {

                    @Override
                    public SingleSource<List<Object>> apply(Files file) throws Exception {
                        // getStore(file) picks the store from the Files object itself, whereas
                        // getExternalLink builds it from the resource id.
                        return Single.just(zFetchDriveConnector.getStore(file).findAll("permissions").response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaListSubscriber(listener,zFetchFiles,zFetchFiles.getResourceId(),request_code));
    }

    /**
     * Same flow as getFileObjectListener but against the permission store; a null permission_id
     * returns without notifying the listener.
     */
    public static void getFilePermissionObject(String permission_id, IWDApiResponseListener listener, int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {
        if (permission_id == null) {
            return;
        }
        Single.just(permission_id)
                .flatMap(new Function<String, SingleSource<Object>>() {

                    @Override
                    public SingleSource<Object> apply(String file) throws Exception {
                        return Single.just(zFetchDriveConnector.getPermissionStore().find(file).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    /**
     * Searches contacts in the user store keyed by emailAddress, with searchField as the query's
     * search type. Both strings are echoed to the listener as the object and docsID, so
     * overlapping searches can be matched to their results.
     */
    public static void getEnterpriseContactList(String emailAddress,String searchField,final IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {

        Single.just(emailAddress)
                .flatMap(new Function<String, SingleSource<List<Object>>>() {

                    @Override
                    public SingleSource<List<Object>> apply(String userID) throws Exception {

                        // The store comes from the captured emailAddress rather than the lambda
                        // argument, though both hold the same value.
                        ZTeamDriveNetworkStore<?> zFetchUserNetworkStore = zFetchDriveConnector.getUserStore(emailAddress);

                        // A new QueryCriteria is built on each call, so separate searches never
                        // share criteria.
                        QueryCriteria queryCriteria=new QueryCriteria();
                        queryCriteria.setSearchType(searchField);


                        return Single.just(zFetchUserNetworkStore.findAll("contacts",queryCriteria).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaListSubscriber(listener,emailAddress,searchField, request_code));

    }

    /**
     * Lists the users of a team. team.getId() is read on the calling thread while the subscriber
     * is built, so a null team throws there rather than arriving in onError.
     */
    public static void getTeamAvailableUsers(final Team team, IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {

        Single.just(team)
                .flatMap(new Function<Team, SingleSource<List<Object>>>() {

                    @Override
                    public SingleSource<List<Object>> apply(Team team) throws Exception {

                        return Single.just(zFetchDriveConnector.getStore(team).findAll("users").response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaListSubscriber(listener,team,team.getId(), request_code));

    }

    /**
     * Creates one permission and delivers the created object. updatePermalinkSettings issues the
     * same create call, so the two differ only in parameter order.
     */
    public static void fileShareWithTeamMember(final Permission file, IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {


        Single.just(file)
                .flatMap(new Function<Permission, Single<Object>>() {

                    @Override
                    public Single<Object> apply(Permission permission) throws Exception {
                        return Single.just(zFetchDriveConnector.getPermissionStore().create(permission).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));

    }


    /**
     * Lists the external links of a file, with the store keyed by its resource id, and echoes the
     * Files object and that id to the listener.
     */
    public static void getExternalLink(final Files zFetchFiles, IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {
        Single.just(zFetchFiles)
                .flatMap(new Function<Files, SingleSource<? extends List<Object>>>() {

                    @Override
                    public SingleSource<List<Object>> apply(Files files) throws Exception {

                        return Single.just(zFetchDriveConnector.getFileStore(files.getResourceId()).findAll("links").response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaListSubscriber(listener,zFetchFiles,zFetchFiles.getResourceId(), request_code));

    }

    /**
     * Reads the password of one link through findOne on the link store for linkDetail.linkId.
     * linkDetail is dereferenced on the calling thread, while failures of the request itself
     * arrive through onError rather than the declared throws.
     */
    public static void getExternalLinkPassword(Link linkDetail,ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, int request_code) throws Exception {

        Single.just(linkDetail.linkId)
                .flatMap(new Function<String, SingleSource<Object>>() {

                    @Override
                    public SingleSource<Object> apply(String s) throws Exception {

                        return Single.just(zFetchDriveConnector.getLinksStore(s).findOne("password").response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    /**
     * Sends the permission through create on the permission store, exactly as
     * fileShareWithTeamMember does.
     */
    public static void updatePermalinkSettings(final Permission permission, final ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, final int request_code) {

        Single.just(permission)
                .flatMap(new Function<Permission, Single<Object>>() {
                    @Override
                    public Single<Object> apply(Permission permission) throws Exception {

                        return Single.just(zFetchDriveConnector.getPermissionStore().create(permission).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    /**
     * Deletes a permission by its id and reports the Boolean returned by delete. The Permission is
     * passed back as the object, with a null docsID.
     */
    public static void deletePermaLinkPermission(final Permission permission, ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, int request_code) throws Exception {

        Single.just(permission)
                .flatMap(new Function<Permission, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Permission permission) throws Exception {


                        return Single.just(zFetchDriveConnector.getPermissionStore().delete(permission.getPermissionid()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaBooleanSubscriber(listener,permission,null, request_code));
    }

    /**
     * Creates an external link and delivers the created Link as a plain object; updateExternalLink
     * below differs only by calling save instead of create.
     */
    public static void createExternalLink(final Link linkDetail, ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, int request_code) throws Exception {
        Single.just(linkDetail)
                .flatMap(new Function<Link, Single<Link>>() {
                    @Override
                    public Single<Link> apply(Link link) throws Exception {

                        return Single.just(zFetchDriveConnector.getLinksStore().create(link).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    public static void updateExternalLink(final Link linkDetail, ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, int request_code) throws Exception {
        Single.just(linkDetail)
                .flatMap(new Function<Link, Single<Link>>() {
                    @Override
                    public Single<Link> apply(Link link) throws Exception {
                            return Single.just(zFetchDriveConnector.getLinksStore().save(link).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));
    }

    /**
     * Synchronous: the request runs on the caller's thread and any exception propagates directly,
     * so the caller must choose a background thread itself. The raw List cast is unchecked, so the
     * elements are whatever the store returned.
     */
    public static List<Link> getExternalLinks(ZTeamDriveAPIConnector zFetchDriveConnector, String resourceId) throws Exception {
        return (List) zFetchDriveConnector.getFileStore(resourceId).findAll("links").response;
    }

    /**
     * Deletes a link by linkId and reports the Boolean outcome together with the Link and a null
     * docsID.
     */
    public static void deleteExternalLink(final Link linkDetail, ZTeamDriveAPIConnector zFetchDriveConnector, IWDApiResponseListener listener, int request_code) throws Exception {
        Single.just(linkDetail)
                .flatMap(new Function<Link, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(Link link) throws Exception {
                        return Single.just(zFetchDriveConnector.getLinksStore().delete(link.linkId));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaBooleanSubscriber(listener,linkDetail,null, request_code));


    }

    /**
     * Removes a shared user by deleting the permission held in fileSharedData. The permission id
     * is read twice: once on the calling thread as the subscriber's docsID and once inside apply
     * on the io thread. getPermission() must therefore be non-null already at call time.
     */
    public static void removeSharedUserFromFile(final FileSharedData fileSharedData, IWDApiResponseListener listener, int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {
        Single.just(fileSharedData)
                .flatMap(new Function<FileSharedData, SingleSource<Boolean>>() {
                    @Override
                    public SingleSource<Boolean> apply(FileSharedData fileSharedData) throws Exception {

                        return Single.just(zFetchDriveConnector.getPermissionStore().delete(fileSharedData.getPermission().getPermissionid()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaBooleanSubscriber(listener,fileSharedData, fileSharedData.getPermission().getPermissionid(), request_code));
    }

    public static void shareWithTeamMemberRoleChange(final Permission zFetchPermission, IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {

        Single.just(zFetchPermission)
                .flatMap(new Function<Permission, Single<Object>>() {
                    @Override
                    public Single<Object> apply(Permission permission) throws Exception {

                        // The permission is saved under its own id, so the role change replaces
                        // the existing entry rather than adding a new one.
                        return Single.just(zFetchDriveConnector.getPermissionStore().save(permission.getPermissionid(), permission).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObjectSubscriber(listener, request_code));

    }

    /**
     * Creates every permission in one createAll request. The list subscriber gets null for both
     * object and docsID, so the listener has only the request code to identify the call.
     */
    public static void fileShareWithMultipleTeamMember(final List<Permission> file_share_members_list, IWDApiResponseListener listener, final int request_code,ZTeamDriveAPIConnector zFetchDriveConnector) {

        Single.just(file_share_members_list)
                .flatMap(new Function<List<Permission>, SingleSource<List<Object>>>() {
                    @Override
                    public SingleSource<List<Object>> apply(List<Permission> permissions) throws Exception {

                        // Raw cast so the store's list fits the List<Object> that
                        // RxJavaListSubscriber expects.
                        return Single.just((List) zFetchDriveConnector.getPermissionStore().createAll(permissions).response);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaListSubscriber(listener,null,null, request_code));
    }

    /**
     * Maps a segment code to a comma-separated type filter. For example, 1003 gives
     * "folder,presentations", and any code outside 1001 to 1004 gives null, so callers must handle
     * a null result.
     */
    public static String getFilterValue(int file_seg_type) {
        String filterValue = null;
        switch (file_seg_type) {
            case 1001:
                filterValue = "folder,spreadsheets";
                break;
            case 1002:
                filterValue = "folder,documents";
                break;
            case 1003:
                filterValue = "folder,presentations";
                break;
            case 1004:
                filterValue = "folder,images";
                break;
            default:
                filterValue = null;
                break;
        }
        return filterValue;
    }

}
