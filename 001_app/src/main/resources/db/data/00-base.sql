-- Base data: the right codes the access checks name, the ADMIN role holding all of them,
-- the admin user (password "admin", status GENERATED: it must be changed at the first login)
-- and the default profile.
INSERT INTO system_rights (code, description) VALUES ('SYSTEM_CONFIG_ACCESS', 'System configuration: users, roles, profiles, tokens, licences');
INSERT INTO system_rights (code, description) VALUES ('PAR_W', 'Parametrization write');
INSERT INTO system_rights (code, description) VALUES ('SESSION_READ_ALL', 'Read all work sessions');
INSERT INTO system_rights (code, description) VALUES ('SESSION_WRITE_ALL', 'Write all work sessions');
INSERT INTO system_rights (code, description) VALUES ('SNAPSHOT_DOWNLOAD', 'Download snapshots');
INSERT INTO system_rights (code, description) VALUES ('SNAPSHOT_UPLOAD', 'Upload snapshots');
INSERT INTO system_rights (code, description) VALUES ('TESTER_WRITE', 'Write test cases');

INSERT INTO system_roles (code, description) VALUES ('ADMIN', 'Administrator');
INSERT INTO system_role_rights (role_id, right_code)
    SELECT r.id, s.code FROM system_roles r, system_rights s WHERE r.code = 'ADMIN';

INSERT INTO system_users (login, first_name, last_name, email, password, status, password_status, password_change_date, created_date, externally_managed)
    VALUES ('admin', 'Admin', 'Admin', NULL, '$2a$10$NmVJAqCi.OVYjQXFcephKOE4GXkW0P2zF60e3BLFoymDFiVBiRsH.', 'ACTIVE', 'GENERATED', NULL, CURRENT_TIMESTAMP, FALSE);
INSERT INTO system_user_roles (user_id, role_id)
    SELECT u.id, r.id FROM system_users u, system_roles r WHERE u.login = 'admin' AND r.code = 'ADMIN';

INSERT INTO profiles (code, description) VALUES ('DEFAULT', 'Default profile');
