/*
 * Writes RTDM-typed values into PreparedStatement parameters. A static table indexed by DataTypes
 * ordinal holds one anonymous subclass for each supported type, and each subclass pairs a
 * java.sql.Types code with a typed setter. The static setData picks the entry for the given type
 * and binds SQL NULL with that code when the value is null; otherwise it delegates to the subclass
 * setter.
 */
package com.ralnoro.rtdm.implementation;

import com.ralnoro.analytics.ph.common.jaxb.DataTypes;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;

/**
 * This class encapsulates the common functionality for converting from RTDM types
 * to SQL types and provides a public interface to clients
 * 
 *
 */
public abstract class RTDMToSQLTypeMapping {

   /**
    * Places the data in the JDBC driver dependent data type
    */
   protected abstract void _setData(PreparedStatement stm, int pos, Object value) throws SQLException;

   private final int _sqlType;
   /**
    * Sized to the largest ordinal plus one so each DataTypes value indexes it directly; only INT,
    * FLOAT, BOOLEAN, DATETIME and STRING receive entries.
    */
   private static RTDMToSQLTypeMapping[] _RTDMToSQLTypeMap;
   static {
      int maxOrdinal = DataTypes.values()[0].ordinal();
      for (DataTypes curVal : DataTypes.values()) {
         if (curVal.ordinal() > maxOrdinal) {
            maxOrdinal = curVal.ordinal();
         }
      }
      _RTDMToSQLTypeMap = new RTDMToSQLTypeMapping[maxOrdinal + 1];
      _RTDMToSQLTypeMap[DataTypes.INT.ordinal()] = new RTDMToSQLTypeMapping(Types.BIGINT) {
         protected void _setData(PreparedStatement stm, int pos, Object value) throws SQLException {
            // The value must already be a Long; an Integer would fail this cast.
            stm.setLong(pos, (Long) value);
         }
      };
      _RTDMToSQLTypeMap[DataTypes.FLOAT.ordinal()] = new RTDMToSQLTypeMapping(Types.DOUBLE) {
         protected void _setData(PreparedStatement stm, int pos, Object value) throws SQLException {
            stm.setDouble(pos, (Double) value);
         }
      };
      _RTDMToSQLTypeMap[DataTypes.BOOLEAN.ordinal()] = new RTDMToSQLTypeMapping(Types.BOOLEAN) {
         protected void _setData(PreparedStatement stm, int pos, Object value) throws SQLException {
            stm.setBoolean(pos, (Boolean) value);
         }
      };
      // Declared as DATE for NULL binding, but a non-null Calendar is written as a Timestamp using
      // that Calendar's own time zone.
      _RTDMToSQLTypeMap[DataTypes.DATETIME.ordinal()] = new RTDMToSQLTypeMapping(Types.DATE) {
         protected void _setData(PreparedStatement stm, int pos, Object value) throws SQLException {
            Calendar data = (Calendar) value;
            Timestamp sqlDate = new Timestamp(data.getTimeInMillis());
            stm.setTimestamp(pos, sqlDate, data);
         }
      };
      _RTDMToSQLTypeMap[DataTypes.STRING.ordinal()] = new RTDMToSQLTypeMapping(Types.VARCHAR) {
         protected void _setData(PreparedStatement stm, int pos, Object value) throws SQLException {
            stm.setString(pos, (String) value);
         }
      };
   }

   private RTDMToSQLTypeMapping(int sqlType) {
      _sqlType = sqlType;
   }

   /**
    * Null is handled once here, so the subclasses never receive a null value.
    */
   private void setData(PreparedStatement stm, int pos, Object value) throws SQLException {
      if (null == value) {
         stm.setNull(pos, _sqlType);
      } else {
         _setData(stm, pos, value);
      }
   }

   /**
    * The argument order differs from the instance method: here the position comes last.
    */
   public static void setData(PreparedStatement stm, DataTypes rtdmType, Object value, int pos) throws SQLException {
      _RTDMToSQLTypeMap[rtdmType.ordinal()].setData(stm, pos, value);
   }
}
