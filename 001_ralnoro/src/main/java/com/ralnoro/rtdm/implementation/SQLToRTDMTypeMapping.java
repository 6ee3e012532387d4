/*
 * Reads JDBC result set columns into RTDM values, choosing a conversion by the column's
 * java.sql.Types code. Five anonymous subclasses, one for each source RTDM type, read the column
 * with the matching getter and return null for SQL NULL. Each converts the value to the requested
 * target type where a conversion exists. The static initializer maps sixteen Types codes onto
 * these five, then flattens the map into an array indexed by the code minus the smallest code, so
 * a lookup is an offset rather than a hash. getData and getRTDMType both go through getNdx, which
 * rejects codes outside the covered range.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.RTDMException;
import com.ralnoro.analytics.ph.common.exp.ParseTreeConverter;
import com.ralnoro.analytics.ph.common.jaxb.DataTypes;
import com.ralnoro.analytics.ph.common.util.TimeUtilities;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This class encapsulates the common functionality for converting from SQL types
 * to RTDM types and provides a public interface to clients
 * 
 *
 */
public abstract class SQLToRTDMTypeMapping {

   /**
    * Retrieves the data in the JDBC driver dependent data type and translates it to the appropriate Java object
    */
   protected abstract Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException;

   /**
    * The RTDM type that the SQL codes sharing this mapping convert to, reported by
    * getRTDMType(int).
    */
   private final DataTypes _rtdmType;
   private static SQLToRTDMTypeMapping[] _SQLToRTDMTypeMap;
   /**
    * Set once by the static initializer from the smallest and largest registered Types codes;
    * getNdx depends on them.
    */
   private static int _minTypeConstant;
   private static int _maxTypeConstant;
   
   static {

      // Create RTDM type-specific implementations
      final SQLToRTDMTypeMapping INTMapping = new SQLToRTDMTypeMapping(DataTypes.INT) {
         protected Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException {
            long sqlData = rs.getLong(ndx);
            // wasNull is checked after the primitive read because getLong returns 0 for SQL NULL,
            // which would otherwise look the same as a real zero.
            if (rs.wasNull()) {
               return null;
            } else if (rtdmType == DataTypes.INT) {
               return sqlData;
            } else if (rtdmType == DataTypes.FLOAT) {
               return ParseTreeConverter.longToDouble(sqlData);
            } else if (rtdmType == DataTypes.BOOLEAN) {
               // Any non-zero value is true, so 5 becomes true and 0 becomes false.
               return (0L == sqlData) ? false : true;
            } else {
               throw new RTDMException("Cannot convert from INT to " + rtdmType.toString());
            }
         }

      };

      final SQLToRTDMTypeMapping BOOLEANMapping = new SQLToRTDMTypeMapping(DataTypes.BOOLEAN) {
         protected Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException {
            boolean sqlData = rs.getBoolean(ndx);
            if (rs.wasNull()) {
               return null;
            } else if (rtdmType == DataTypes.BOOLEAN) {
               return sqlData;
            } else if (rtdmType == DataTypes.INT) {
               // A boolean widens to 1 or 0 as a Long here, or to 1.0 or 0.0 as a Double for
               // FLOAT.
               return (false == sqlData) ? 0L : 1L;
            } else if (rtdmType == DataTypes.FLOAT) {
               return (false == sqlData) ? 0.0 : 1.0;
            } else {
               throw new RTDMException("Cannot convert from BOOLEAN to " + rtdmType.toString());
            }
         }
      };

      final SQLToRTDMTypeMapping FLOATMapping = new SQLToRTDMTypeMapping(DataTypes.FLOAT) {
         protected Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException {
            double sqlData = rs.getDouble(ndx);
            if (rs.wasNull()) {
               return null;
            } else if (rtdmType == DataTypes.FLOAT) {
               return sqlData;
            } else if (rtdmType == DataTypes.INT) {
               return ParseTreeConverter.doubleToLong(sqlData);
            } else if (rtdmType == DataTypes.BOOLEAN) {
               // Only exactly 0.0 maps to false; 0.5, for example, becomes true.
               return (0.0 == sqlData) ? false : true;
            } else {
               throw new RTDMException("Cannot convert from FLOAT to " + rtdmType.toString());
            }
         }
      };

      final SQLToRTDMTypeMapping STRINGMapping = new SQLToRTDMTypeMapping(DataTypes.STRING) {
         protected Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException {
            // No wasNull check is needed because getString itself returns null for SQL NULL.
            if (rtdmType == DataTypes.STRING) {
               return rs.getString(ndx);
            } else {
               throw new RTDMException("Cannot convert from STRING to " + rtdmType.toString());
            }
         }
      };

      final SQLToRTDMTypeMapping DATETIMEMapping = new SQLToRTDMTypeMapping(DataTypes.DATETIME) {
         protected Object getData(DataTypes rtdmType, ResultSet rs, int ndx) throws SQLException {
            if (rtdmType == DataTypes.DATETIME) {
               // A new GMT calendar is made for each call and passed to getTimestamp, so the
               // driver reads the stored value as GMT; the same calendar is then set to that
               // instant and returned.
               Calendar cal = new GregorianCalendar(TimeUtilities.GMT_TIME_ZONE);
               Timestamp ts = rs.getTimestamp(ndx, cal);
               if (null != ts) {
                  long millis = ts.getTime();
                  cal.setTimeInMillis(millis);
                  return cal;
               } else {
                  return null;
               }

            } else {
               throw new RTDMException("Cannot convert from DATETIME to " + rtdmType.toString());
            }
         }
      };

      // Create a map for each SQL TYPE constant
      Map<Integer, SQLToRTDMTypeMapping> SQLToRTDMTypeMap = new HashMap<Integer, SQLToRTDMTypeMapping>();
      // Several SQL codes share one mapping: SMALLINT and BIGINT columns both read as INT, for
      // instance, and DECIMAL and NUMERIC both read as FLOAT.
      SQLToRTDMTypeMap.put(Types.BIGINT, INTMapping);
      SQLToRTDMTypeMap.put(Types.INTEGER, INTMapping);
      SQLToRTDMTypeMap.put(Types.SMALLINT, INTMapping);
      SQLToRTDMTypeMap.put(Types.TINYINT, INTMapping);
      SQLToRTDMTypeMap.put(Types.BIT, BOOLEANMapping);
      SQLToRTDMTypeMap.put(Types.BOOLEAN, BOOLEANMapping);
      SQLToRTDMTypeMap.put(Types.DECIMAL, FLOATMapping);
      SQLToRTDMTypeMap.put(Types.DOUBLE, FLOATMapping);
      SQLToRTDMTypeMap.put(Types.FLOAT, FLOATMapping);
      SQLToRTDMTypeMap.put(Types.NUMERIC, FLOATMapping);
      SQLToRTDMTypeMap.put(Types.REAL, FLOATMapping);
      SQLToRTDMTypeMap.put(Types.CHAR, STRINGMapping);
      SQLToRTDMTypeMap.put(Types.LONGVARCHAR, STRINGMapping);
      SQLToRTDMTypeMap.put(Types.VARCHAR, STRINGMapping);
      SQLToRTDMTypeMap.put(Types.DATE, DATETIMEMapping);
      SQLToRTDMTypeMap.put(Types.TIMESTAMP, DATETIMEMapping);

      // find the range of valid TYPE constants
      Set<Integer> keySet = SQLToRTDMTypeMap.keySet();
      // Seeded from an arbitrary key so the loop below can take the min and max without sentinel
      // values.
      _minTypeConstant = keySet.iterator().next();
      _maxTypeConstant = _minTypeConstant;
      for (int typeConstant : keySet) {
         _minTypeConstant = Math.min(_minTypeConstant, typeConstant);
         _maxTypeConstant = Math.max(_maxTypeConstant, typeConstant);
      }

      // construct an array, which holds the SQLToRTDM mapping using the 
      // Type constant as an index into the array
      _SQLToRTDMTypeMap = new SQLToRTDMTypeMapping[getNdx(_maxTypeConstant) + 1];
      for (int typeConstant : keySet) {
         _SQLToRTDMTypeMap[getNdx(typeConstant)] = SQLToRTDMTypeMap.get(typeConstant);
      }

   }

   private SQLToRTDMTypeMapping(DataTypes rtdmType) {
      _rtdmType = rtdmType;
   }

   private DataTypes getRTDMType() {
      return _rtdmType;
   }
   
   /**
    * Translates the SQL type constant into a zero based array index
    */
   
   private static int getNdx(int sqlType) {
      // A code outside the range throws here, before any array access could go out of bounds.
      if (sqlType >= _minTypeConstant && sqlType <= _maxTypeConstant) {
         return sqlType - _minTypeConstant;
      } else {
         throw new RTDMException("Unsupported SQL type " + sqlType);
      }
   }

   /**
    * Maps the data in the rs metadata to a RTDM data type and retrieves the data at the specified index.
    * 
    *
    */
   public static Object getData(DataTypes rtdmType, ResultSet rs, ResultSetMetaData rsMeta, int ndx) throws SQLException {
      // A code inside the range with no mapping, such as one in a gap between registered codes,
      // yields null and is reported with the column's type name, table and column.
      SQLToRTDMTypeMapping mapping = _SQLToRTDMTypeMap[getNdx(rsMeta.getColumnType(ndx))];
      if (null == mapping) {
         throw new RTDMException("Unsupported SQL type " + rsMeta.getColumnTypeName(ndx) + ". " + "Table '" + rsMeta.getTableName(ndx) + "' " + "Column '"+ rsMeta.getColumnName(ndx)+ "'");
      } else {
         // rtdmType is the result type the caller wants; the mapping converts from its own type or
         // throws when no conversion exists, for example from STRING to INT.
         return mapping.getData(rtdmType, rs, ndx);
      }
   }
   
   public static DataTypes getRTDMType( int sqlType) {
      // Returns the source RTDM type for a code; for example, Types.NUMERIC gives FLOAT.
      SQLToRTDMTypeMapping mapping = _SQLToRTDMTypeMap[getNdx(sqlType)];
      if (null == mapping) {
         throw new RTDMException("Unsupported SQL type " + sqlType);
      } else {
         return mapping.getRTDMType();
      }
   }
}
