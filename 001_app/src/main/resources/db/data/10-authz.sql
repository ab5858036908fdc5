-- Authorization: PAR_R reads every profile as PAR_W writes every profile; PAR_R_<profile> and
-- PAR_W_<profile> give one profile. The ADMIN role holds PAR_R too.
INSERT INTO system_rights (code, description) VALUES ('PAR_R', 'Parametrization read');
INSERT INTO system_role_rights (role_id, right_code)
    SELECT r.id, 'PAR_R' FROM system_roles r WHERE r.code = 'ADMIN';
