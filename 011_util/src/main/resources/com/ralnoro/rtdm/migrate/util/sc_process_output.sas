/* Writes SC_OUTPUT_VALUES into the response, as groups of name|row|column|value|. */
method sc_process_output(varchar(32767) msg, in_out varchar response);
   dcl package hiter sc_output_iter('SC_OUTPUT_VALUES');
   dcl int rc;
   response = '';
   rc = sc_output_iter.first();
   do while (rc = 0);
      response = response || sc_name || '|' || putn(sc_row_number, 'best.') || '|' || sc_column_name || '|' || sc_data_value || '|';
      rc = sc_output_iter.next();
   end;
end;

