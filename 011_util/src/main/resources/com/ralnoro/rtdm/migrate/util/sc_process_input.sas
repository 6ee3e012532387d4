/* Loads the input message, groups of name|row|column|value|, into SC_INPUT_VALUES. */
method sc_process_input(varchar(32767) msg);
   dcl int pos;
   dcl varchar(255) row;
   pos = 1;
   do while (pos <= length(msg));
      sc_next_token(msg, pos, sc_name);
      sc_next_token(msg, pos, row);
      sc_next_token(msg, pos, sc_column_name);
      sc_next_token(msg, pos, sc_data_value);
      sc_row_number = inputn(row, 'best.');
      SC_INPUT_VALUES.ref();
   end;
end;

