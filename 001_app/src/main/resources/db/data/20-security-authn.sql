-- The reset-password token of a forced password change goes to the user's e-mail, so admin needs one.
UPDATE system_users SET email = 'admin@localhost' WHERE login = 'admin' AND email IS NULL;
