/* Reads the next '|'-terminated token of msg from position pos and moves pos past it. */
method sc_next_token(varchar(32767) msg, in_out int pos, in_out varchar token);
   dcl int len;
   len = index(substr(msg, pos), '|');
   if len = 0 then do;
      token = substr(msg, pos);
      pos = length(msg) + 1;
   end;
   else do;
      token = substr(msg, pos, len - 1);
      pos = pos + len;
   end;
end;

