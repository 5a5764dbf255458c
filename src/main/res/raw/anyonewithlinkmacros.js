/*
 * Stand-in for the maker's bundle loaded only for external users (documents opened through a
 * shared link). It keeps the external user's role: such a user gets the permissions the editor
 * info grants, and no macros run. Nothing more.
 */
var AnyoneWithLink = {
  isExternalUser: true,
  permissions: function () { return (editorProps.permissionsInfo && editorProps.permissionsInfo.permissions) || []; },
  runMacro: function () { return false; }
};
